/*
 * Runs a letter quiz: each question shows a letter image, plays that letter's sound and offers
 * three choice images, one tagged correct. The letter order comes from one of three fixed
 * sequences; sequencePosition walks it and moves only on a correct answer, while questionIndex
 * counts every answer. A one-second CountDownTimer started in onResume looks up the views and
 * hands over to a QuestionTimer. clickbtns then plays a right or wrong sound and, through
 * AfterSound, shows the next question or the finish dialog. PlaySound, RealesSound and onPause
 * share one MediaPlayer field, so each new sound releases the previous one.
 */
package com.SolleRix.LearnArabic.Letters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.SolleRix.LearnArabic.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

// Letter test

public class LetterTest extends AppCompatActivity {
    public AdView adView;
    public MediaPlayer mediaPlayer;
    /**
     * Null until the start-up timer's onFinish assigns this activity; Imgletter, clickbtns and
     * showQuestion pass it to PlaySound as the context.
     */
    public LetterTest activity;
    public CountDownTimer startTimer;
    public ImageView choiceOne;
    public ImageView choiceTwo;
    public ImageView choiceThree;
    public ImageView letterImage;
    public final ArrayList<int[]> orderSequences = new ArrayList<>();
    /**
     * Null until a sequence is assigned; onResume reads null as "no question shown yet".
     */
    public int[] sequence;
    public String correctTag = "correct";
    public String wrongTag = "wrong";

    // Sequences
    public final int[] sequenceA = new int[]{5, 3, 6, 4, 2, 7, 1, 8, 10, 9, 13, 12, 14, 11, 15, 17, 20, 16, 18, 21, 19, 25, 22, 24, 26, 23, 27, 28, 25, 22, 21, 23, 24, 22};
    public final int[] sequenceB = new int[]{6, 2, 7, 4, 5, 3, 1, 10, 9, 13, 11, 8, 12, 14, 17, 15, 16, 18, 20, 19, 21, 25, 26, 23, 24, 22, 28, 27, 25, 24, 21, 23, 24, 22};
    public final int[] sequenceC = new int[]{3, 4, 1, 7, 6, 5, 2, 13, 10, 8, 9, 12, 14, 11, 17, 20, 18, 19, 21, 16, 15, 22, 25, 24, 26, 23, 28, 27, 25, 24, 21, 23, 24, 22};
    public int currentLetter = 1;
    /**
     * Counts answers, right or wrong. The answer given while it is 28 ends the test, so 29 answers
     * are taken: the first answer raises 0 to 1, and the 29th finds 28.
     */
    public int questionIndex = 0;
    public final int[] starIds = new int[]{R.id.star_1, R.id.star_2, R.id.star_3};
    public final int[] letterImageIds = new int[]{R.drawable.ad1, R.drawable.ad2, R.drawable.ad3, R.drawable.ad4, R.drawable.ad5, R.drawable.ad6, R.drawable.ad7, R.drawable.ad8, R.drawable.ad9, R.drawable.ad10, R.drawable.ad11, R.drawable.ad12, R.drawable.ad13, R.drawable.ad14, R.drawable.ad15, R.drawable.ad16, R.drawable.ad17, R.drawable.ad18, R.drawable.ad19, R.drawable.ad20, R.drawable.ad21, R.drawable.ad22, R.drawable.ad23, R.drawable.ad24, R.drawable.ad25, R.drawable.ad26, R.drawable.ad27, R.drawable.ad28};
    /**
     * Indices 0 to 27 are the letter sounds l1 to l28, so letter n uses index n-1; 28 is correct,
     * 29 is wrong, and 30 is woo.
     */
    public final int[] soundIds = new int[]{R.raw.l1, R.raw.l2, R.raw.l3, R.raw.l4, R.raw.l5, R.raw.l6, R.raw.l7, R.raw.l8, R.raw.l9, R.raw.l10, R.raw.l11, R.raw.l12, R.raw.l13, R.raw.l14, R.raw.l15, R.raw.l16, R.raw.l17, R.raw.l18, R.raw.l19, R.raw.l20, R.raw.l21, R.raw.l22, R.raw.l23, R.raw.l24, R.raw.l25, R.raw.l26, R.raw.l27, R.raw.l28, R.raw.correct, R.raw.wrong, R.raw.woo};
    
    /**
     * Moves only on a correct answer, so after a wrong one the same letter is asked again; it
     * never exceeds questionIndex.
     */
    public int sequencePosition = 0;
    public boolean canAnswer = false;
    public boolean canExit = false;
    /**
     * Guards the finish dialog's buttons so a second tap can't start a second restart or finish
     * again.
     */
    public boolean actionAllowed = true;
    /**
     * Set when onPause cuts a question or answer sound, whose end would have moved the test on.
     */
    public boolean soundCut = false;

    /**
     * Used to reset questionIndex.
     */
    public static final int ZERO = 0;

    //Reading Ad Banner
    public void AdBanner() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new TestAdListener());
    }

    public void Imgletter(View view) {
        // While an answer is awaited, tapping the letter replays the raw sound named ar_a plus the
        // current letter.
        if (canAnswer) {
            // Load the animation
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.anim_alpha);
            // set the animation
            view.startAnimation(anim);
            String letterSoundAsset = "ar_a" + currentLetter;
            int id = getResources().getIdentifier(letterSoundAsset, "raw", getPackageName());
            PlaySound(activity, id);
        }
    }

    public void Numanimation(Dialog dialog) {
        ImageView img1 = dialog.findViewById(starIds[0]);
        ImageView img2 = dialog.findViewById(starIds[1]);
        ImageView img3 = dialog.findViewById(starIds[2]);
        img1.setVisibility(View.VISIBLE);
        img2.setVisibility(View.VISIBLE);
        img3.setVisibility(View.VISIBLE);
    }

    public MediaPlayer PlaySound(Context context, int soundID) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        try {
            // MediaPlayer.create returns null when the sound can't be prepared, and that null is
            // returned so AfterSound can continue at once. A NullPointerException closes the
            // activity; an IllegalStateException is ignored.
            mediaPlayer = MediaPlayer.create(context, soundID);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }

        } catch (NullPointerException e) {
            finish();
        } catch (IllegalStateException e) {

        }
        return mediaPlayer;
    }

    /**
     * Runs next when the player's sound ends, or at once when PlaySound made no player, so the
     * test goes on without sound.
     */
    public void AfterSound(MediaPlayer player, MediaPlayer.OnCompletionListener next) {
        if (player != null) {
            player.setOnCompletionListener(next);
        } else {
            next.onCompletion(null);
        }
    }

    public int[] Random() {
        // All three sequences are appended on every call, so the list grows, but its first three
        // entries are always A, B and C, and nextInt(3) picks only among them.
        orderSequences.add(sequenceA);
        orderSequences.add(sequenceB);
        orderSequences.add(sequenceC);
        final Random generateRandom = new Random();
        int randomSelection = generateRandom.nextInt(3);
        return orderSequences.get(randomSelection);
    }

    public void RealesSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void back(View view) {
        if (canExit) {
            finish();
        }
    }

    //Answering Choices
    public void clickbtns(View view){
        if (canAnswer) {
            // Cleared first so that further taps are ignored while the feedback sound plays.
            canAnswer = false;
            //Check if right choice
            if (view.getTag().equals(correctTag)) {
                //Plyer right Sound
                MediaPlayer rightAnswerPlayer = PlaySound(activity, soundIds[28]);
                AfterSound(rightAnswerPlayer, new MediaPlayer.OnCompletionListener() {

                    @Override
                    public final void onCompletion(MediaPlayer mediaPlayer) {
                        // At 28 the test ends: questionIndex resets and the dialog is shown only
                        // if the activity isn't finishing, with a BadTokenException swallowed.
                        if (questionIndex >= 28) {
                            //Reset the game index
                            questionIndex = ZERO;
                            canAnswer = false;

                            if (!isFinishing()) {
                                try {
                                    showFinishDialog();
                                    return;
                                } catch (WindowManager.BadTokenException e) {
                                }
                            }
                        } else {
                            //Move to the next question
                            ++questionIndex;
                            ++sequencePosition;
                            showQuestion();
                        }
                    }
                });
            } else {
                MediaPlayer wrongAnswerSound = PlaySound(activity, soundIds[29]);
                //Play wrong SOund
                AfterSound(wrongAnswerSound, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public final void onCompletion(MediaPlayer mediaPlayer) {
                        //Reset the game index
                        if (questionIndex >= 28) {
                            questionIndex = ZERO;
                            canAnswer = false;
                            if (!isFinishing()) {
                                try {
                                    showFinishDialog();
                                } catch (WindowManager.BadTokenException e) {
                                }
                            }
                            return;
                        } else {
                            // Only questionIndex moves, so showQuestion asks the same sequence
                            // entry again with a freshly drawn slot for the right answer.
                            ++questionIndex;
                            //Randomise the question;
                            showQuestion();
                        }
                    }
                });
            }
        }
    }

    //load new Question
    public final void showQuestion(){
        // Get the new letter from the set sequence.
        currentLetter = sequence[sequencePosition];
        // Pick the position of the correct answer
        int load = (new Random()).nextInt(3) + 1;
        //Get letter Image asset
        ImageView img = findViewById(R.id.imgletter);
        // Get the ImageView of the letter
        BitmapDrawable drawable = (BitmapDrawable) img.getDrawable();
        // The cast and recycle need imgletter to hold a BitmapDrawable; its old bitmap is recycled
        // before the new one is set.
        Bitmap bitmap = drawable.getBitmap();
        bitmap.recycle();
        // The question uses the drawable ar_a plus n, while the choices come from letterImageIds;
        // e.g. letter 5 shows ar_a5, and its correct choice is letterImageIds[4], ad5.
        int newletter = getResources().getIdentifier("ar_a" + currentLetter, "drawable", getPackageName());
        // set the new letter image
        Bitmap newImage = BitmapFactory.decodeResource(getResources(), newletter);
        img.setImageBitmap(newImage);
        //        Condition for different Questions.
        switch (load) {
            case 1:
                choiceOne.setImageResource(letterImageIds[sequence[sequencePosition + 1] - 1]);
                choiceTwo.setImageResource(letterImageIds[currentLetter - 1]);
                choiceThree.setImageResource(letterImageIds[sequence[sequencePosition + 2] - 1]);
                choiceOne.setTag(wrongTag);
                choiceTwo.setTag(correctTag);
                choiceThree.setTag(wrongTag);
                break;
            case 2:
                choiceOne.setImageResource(letterImageIds[sequence[sequencePosition + 2] - 1]);
                choiceTwo.setImageResource(letterImageIds[sequence[sequencePosition + 1] - 1]);
                choiceThree.setImageResource(letterImageIds[currentLetter - 1]);
                choiceOne.setTag(wrongTag);
                choiceTwo.setTag(wrongTag);
                choiceThree.setTag(correctTag);
                break;
            case 3 :
                choiceOne.setImageResource(letterImageIds[currentLetter - 1]);
                choiceTwo.setImageResource(letterImageIds[sequence[sequencePosition + 1] - 1]);
                choiceThree.setImageResource(letterImageIds[sequence[sequencePosition + 2] - 1]);
                choiceOne.setTag(correctTag);
                choiceTwo.setTag(wrongTag);
                choiceThree.setTag(wrongTag);
                break;
        }
        // If PlaySound returns null, AfterSound allows answers at once.
        //Play Sound of the current question
        MediaPlayer currentSound =PlaySound(activity, soundIds[currentLetter-1]);
        // The question sound is soundIds[currentLetter - 1], e.g. l5 for letter 5;
        // NextLetterListener runs when it ends.
        AfterSound(currentSound, new NextLetterListener(this));

    }

    // Show dialog once the game ends
    public final void showFinishDialog(){
        // Neither the back key nor an outside touch closes the dialog, so the test is left only
        // through restart or next.
        final Dialog dialog = new Dialog(this, R.style.dialogStyle);
        dialog.setContentView(R.layout.game_finsh_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //Init Btns For Finish Dialog
        ImageView restartBtn = dialog.findViewById(R.id.restart);
        ImageView nextBtn = dialog.findViewById(R.id.next);
        Numanimation(dialog);
        restartBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Once clicked restart game
                if (actionAllowed) {
                    actionAllowed = false;
                    dialog.dismiss();
                    // A fresh LetterTest starts and this one finishes, so all counters and the
                    // sequence choice start over.
                    Intent restartintent = new Intent(LetterTest.this, LetterTest.class);
                    startActivity(restartintent);
                    finish();
                }

            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Once clicked close the test.
                if (actionAllowed) {
                    actionAllowed = false;
                    dialog.dismiss();
                    finish();
                }

            }
        });
        if (!this.isFinishing()) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
            }

        }
    }

    //On activity Creation
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alphabet_find);
        // Waits one second from onResume before looking up views and handing over to QuestionTimer.
        // Until then activity and the choices are null.
        startTimer = new CountDownTimer(1000L, 1) {
            public void onTick(long millisUntilFinished) {
                // do nothing
            }

            public void onFinish() {
                // showQuestion and PlaySound rely on these fields, so they are set before the
                // handover.
                activity = LetterTest.this;
                // Init Btns for Choices
                choiceOne = findViewById(R.id.button1);
                choiceTwo = findViewById(R.id.button2);
                choiceThree = findViewById(R.id.button3);
                letterImage = findViewById(R.id.imgletter);
                // Restart the timer
                startTimer.cancel();
                startTimer = new QuestionTimer(LetterTest.this);
                startTimer.start();
            }
        };
    }

    /**
     * Until the first question is shown, the start-up timer that onPause cancelled starts again. A
     * sound that onPause cut never ends, so its question is asked again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sequence == null) {
            startTimer.start();
        } else if (soundCut) {
            soundCut = false;
            showQuestion();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        startTimer.cancel();
        // isPlaying is read before RealesSound, because a released player can't be queried; a
        // sound that has already ended leaves soundCut false.
        soundCut = mediaPlayer != null && mediaPlayer.isPlaying();
        RealesSound();
    }

    @Override
    public void onBackPressed() {
    }
}
