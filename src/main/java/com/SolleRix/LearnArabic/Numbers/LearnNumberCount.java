/*
 * Runs a counting quiz of ten rounds. After a delayed setup it picks one of three fixed number
 * sequences. Each round plays a prompt, puts three digit choices on buttons, and checks the tapped
 * one against the round's target. A tap on the counting image reveals and voices the numbers up to
 * that target. One shared MediaPlayer field carries every sound, and each new sound releases the
 * last; AfterSound hangs the next step on its end. canAnswer blocks taps while sounds run, and
 * after the tenth correct answer a dialog with three stars appears.
 */
package com.SolleRix.LearnArabic.Numbers;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.SolleRix.LearnArabic.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class LearnNumberCount extends AppCompatActivity {
    /**
     * The chosen sequence. Each round reads its entries at markingIndex, markingIndex + 1 and
     * markingIndex + 2.
     */
    public int[] sequence;
    public final ArrayList<int[]> sequences = new ArrayList<>();
    /**
     * targetNumber is the current round's answer. numberIndex is the zero-based position of the
     * next number button to reveal while counting.
     */
    public int targetNumber = 1,
            numberIndex = 0;
    public boolean isReady = false;
    public Button currentNumberButton;
    public ImageView correctImage;
    public ImageView wrongImage;
    public MediaPlayer mediaPlayer;
    public CountDownTimer startCountdown;
    public AdView adView;
    public Animation zoomInAnimation;
    public Animation countsZoomAnimation;
    public LearnNumberCount activity;
    public final int[] starIds = {R.id.star_1, R.id.star_2, R.id.star_3};
    /**
     * Indexed by value minus one, so the value 4 shows "٤".
     */
    public final String[] arabicDigits = {"١", "٢", "٣", "٤", "٥", "٦", "٧", "٨", "٩", "١٠"};
    /**
     * Entries 0 to 19 are voiced by numberIndex while counting. In the shown code, 20 plays after
     * a right answer, 21 after a wrong one, 22 is the counting default, and 23 starts each
     * question.
     */
    public final int[] soundIds = {R.raw.num_1, R.raw.num_2,
            R.raw.num_3, R.raw.num_4, R.raw.num_5,
            R.raw.num_6, R.raw.num_7, R.raw.num_8,
            R.raw.num_9, R.raw.num_10, R.raw.num_11,
            R.raw.num_12, R.raw.num_13, R.raw.num_14,
            R.raw.num_15, R.raw.num_16, R.raw.num_17,
            R.raw.num_18, R.raw.num_19, R.raw.num_20,
            R.raw.correct, R.raw.wrong, R.raw.woo,
            R.raw.num_how};
    public final int[] numberButtonIds = {R.id.num1, R.id.num2,
            R.id.num3, R.id.num4, R.id.num5,
            R.id.num6, R.id.num7, R.id.num8,
            R.id.num9, R.id.num10};
    /**
     * One box per round. markingIndex picks the one that is marked done on a correct answer.
     */
    public final int[] markingBoxIds = {R.id.marking_box_1, R.id.marking_box_2,
            R.id.marking_box_3, R.id.marking_box_4, R.id.marking_box_5,
            R.id.marking_box_6, R.id.marking_box_7, R.id.marking_box_8,
            R.id.marking_box_9, R.id.marking_box_10};
    public int markingIndex = 0;
    public Button optionButton1;
    public Button optionButton2;
    public Button optionButton3;
    /**
     * Set to 1 after a wrong answer or a counting replay, and back to 0 at each new question.
     */
    public int mistakeFlag = 0;
    public boolean canAnswer = false;
    public int soundIndex = 22;
    /**
     * Each sequence has twelve entries, so the last round (markingIndex 9) can still read indexes
     * 10 and 11 for its two other choices.
     */
    public final int[] firstSequence = new int[]{5, 3, 6, 4, 2, 7, 1, 8, 9, 10, 5, 7};
    public final int[] secondSequence = new int[]{6, 2, 7, 4, 5, 8, 3, 1, 10, 9, 2, 8};
    public final int[] thirdSequence = new int[]{3, 4, 1, 7, 10, 8, 9, 6, 5, 2, 6, 4};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_number_count);

        // Setup waits 500 ms from onResume, after which views and animations are bound and the
        // first question starts. isReady stays false until then, so back does nothing before setup
        // ends.
        startCountdown = new CountDownTimer(500, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                AdBanner();
                activity = LearnNumberCount.this;
                countsZoomAnimation = AnimationUtils.loadAnimation(activity, R.anim.counts_zoom);
                // Binding a button here gives showNextQuestion a view to clear the animation on.
                currentNumberButton = findViewById(numberButtonIds[numberIndex]);
                optionButton1 = findViewById(R.id.button1);
                optionButton2 = findViewById(R.id.button2);
                optionButton3 = findViewById(R.id.button3);
                correctImage = findViewById(R.id.imgcorrect);
                wrongImage = findViewById(R.id.imgwrong);
                zoomInAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoom_in);
                // The sequence must be chosen before showNextQuestion reads from it. isReady is
                // set only after both have run.
                sequence = Random();
                showNextQuestion();
                isReady = true;
            }
        };
    }

    /**
     * Until setup has run, starts its timer, which onPause cancels.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isReady) {
            startCountdown.start();
        }
    }

    public void AdBanner() {
        // The listener is attached after loadAd has already been called on the view.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdLoadFailureListener());
    }

    public void Numanimation(boolean playNormalSound) {
        // Counting is driven by completion callbacks, not a loop. Each call reveals one button and
        // plays one sound, and its completion advances numberIndex and recurses. For a target of 3
        // it reveals buttons 0, 1 and 2 with sounds at indexes 0, 1 and 2, then enables answering.
        currentNumberButton = findViewById(numberButtonIds[numberIndex]);
        currentNumberButton.setVisibility(View.VISIBLE);
        currentNumberButton.startAnimation(countsZoomAnimation);
        // When playNormalSound is false, every step plays the sound at index 22 instead of the
        // number's own sound.
        soundIndex = 22;
        if (playNormalSound) {
            soundIndex = numberIndex;
        }
        AfterSound(PlaySound(activity, soundIndex), new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                currentNumberButton.clearAnimation();
                numberIndex++;
                if (numberIndex < targetNumber) {
                    Numanimation(playNormalSound);
                } else {
                    canAnswer = true;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling keeps setup from firing while the activity is paused. Releasing the player
        // also drops any completion step still pending, which onRestart makes up for.
        startCountdown.cancel();
        RealesSound();
    }

    public void NumberInvisible() {
        // Hides all ten number buttons so the next count starts from a blank row.
        findViewById(numberButtonIds[0]).setVisibility(View.INVISIBLE);
        findViewById(numberButtonIds[1]).setVisibility(View.INVISIBLE);
        findViewById(numberButtonIds[2]).setVisibility(View.INVISIBLE);
        findViewById(numberButtonIds[3]).setVisibility(View.INVISIBLE);
        findViewById(numberButtonIds[4]).setVisibility(View.INVISIBLE);
        findViewById(numberButtonIds[5]).setVisibility(View.INVISIBLE);
        findViewById(numberButtonIds[6]).setVisibility(View.INVISIBLE);
        findViewById(numberButtonIds[7]).setVisibility(View.INVISIBLE);
        findViewById(numberButtonIds[8]).setVisibility(View.INVISIBLE);
        findViewById(numberButtonIds[9]).setVisibility(View.INVISIBLE);
    }

    public MediaPlayer PlaySound(Context context, int num) {
        // Only one player exists at a time. The previous one is released before a new one is made,
        // even if it has not finished.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            // MediaPlayer.create returns null when it cannot prepare the sound. In that case
            // nothing plays and null is returned to the caller.
            mediaPlayer = MediaPlayer.create(context, soundIds[num]);
            if (null != mediaPlayer) {
                mediaPlayer.start();
            }
        } catch (NullPointerException ignore) {
            // A NullPointerException here ends the activity. An IllegalStateException is ignored,
            // and the player is still returned.
            finish();
        } catch (IllegalStateException ignore) {
        }
        return mediaPlayer;
    }

    /**
     * Runs next when the player's sound ends, or at once when PlaySound made no player, so the
     * quiz goes on without sound.
     */
    public void AfterSound(MediaPlayer player, MediaPlayer.OnCompletionListener next) {
        if (player != null) {
            player.setOnCompletionListener(next);
        } else {
            next.onCompletion(null);
        }
    }

    public int[] Random() {
        // Every call appends the three arrays again. Only the first three entries are ever chosen
        // from, each equally likely.
        sequences.add(firstSequence);
        sequences.add(secondSequence);
        sequences.add(thirdSequence);

        Random num = new Random();
        int randomSelect = num.nextInt(3);
        return sequences.get(randomSelect);

    }

    public void RealesSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void back(View v) {
        // Before setup finishes, the back button does nothing.
        if (isReady) {
            finish();
        }
    }

    public void clickbtns(View v) {
        // Taps are ignored while a prompt, a count or a verdict sound is playing.
        if (canAnswer) {
            Button clickedButton = (Button) v;
            v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            // Integer.parseInt accepts Unicode decimal digits, so "٣" parses to 3 and "١٠" to 10.
            // This lets the Arabic-Indic labels compare directly with targetNumber.
            if (targetNumber == Integer.parseInt(clickedButton.getText().toString())) {
                ((ImageView) findViewById(markingBoxIds[markingIndex])).setImageResource(R.drawable.marking_box_done);
                canAnswer = false;
                correctImage.startAnimation(zoomInAnimation);
                AfterSound(PlaySound(activity, 20), new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        // Rounds 1 to 9 move on to the next question. The tenth correct answer
                        // resets markingIndex to 0 and shows the finish dialog instead.
                        if (markingIndex < 9) {
                            markingIndex++;
                            showNextQuestion();
                        } else {
                            markingIndex = 0;
                            // No dialog is built when the activity is finishing. A
                            // BadTokenException from a window that is already gone is swallowed.
                            if (!isFinishing()) {
                                try {
                                    final Dialog dialog = new Dialog(LearnNumberCount.this, R.style.dialogStyle);
                                    dialog.setContentView(R.layout.game_finsh_dialog);
                                    dialog.setCanceledOnTouchOutside(false);
                                    ImageView restart = dialog.findViewById(R.id.restart);
                                    ImageView next = dialog.findViewById(R.id.next);
                                    Numanimation(dialog);
                                    restart.setOnClickListener(new RestartClickListener(LearnNumberCount.this, dialog));
                                    next.setOnClickListener(new NextClickListener(LearnNumberCount.this, dialog));
                                    dialog.show();
                                } catch (WindowManager.BadTokenException ignored) {
                                }
                            }
                        }
                    }
                });
            } else {
                // A wrong answer re-enables answering only after the wrong sound ends, and the
                // round stays the same.
                mistakeFlag = 1;
                wrongImage.startAnimation(zoomInAnimation);
                canAnswer = false;
                AfterSound(PlaySound(activity, 21), new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        canAnswer = true;
                    }
                });
            }
        }
    }

    public final void showNextQuestion() {
        // The target's button slot depends on its range. Below 5 it goes on the middle button, 5
        // to 7 on the third, and 8 or 9 on the first. The next two sequence entries fill the other
        // slots. For example, with the first sequence at round 0 the target is 5, so the buttons
        // read "٦", "٣" and "٥".
        mistakeFlag = 0;
        targetNumber = sequence[markingIndex];
        if (targetNumber < 5) {
            optionButton1.setText(arabicDigits[sequence[markingIndex + 1] - 1]);
            optionButton2.setText(arabicDigits[targetNumber - 1]);
            optionButton3.setText(arabicDigits[sequence[markingIndex + 2] - 1]);
        } else if (targetNumber < 8) {
            optionButton1.setText(arabicDigits[sequence[markingIndex + 2] - 1]);
            optionButton2.setText(arabicDigits[sequence[markingIndex + 1] - 1]);
            optionButton3.setText(arabicDigits[targetNumber - 1]);
        } else if (targetNumber < 10) {
            optionButton1.setText(arabicDigits[targetNumber - 1]);
            optionButton2.setText(arabicDigits[sequence[markingIndex + 1] - 1]);
            optionButton3.setText(arabicDigits[sequence[markingIndex + 2] - 1]);
        }
        // Restarts counting at the first button, and stops any animation left on the last revealed
        // button.
        numberIndex = 0;
        currentNumberButton.clearAnimation();
        NumberInvisible();
        AfterSound(PlaySound(activity, 23), new PromptCompletionListener(this));
    }

    public void imgLetter_Click(View v) {
        if (canAnswer) {
            // Replays the count with number sounds from the first button. Answering is disabled
            // until the count completes.
            numberIndex = 0;
            canAnswer = false;
            Numanimation(true);
            mistakeFlag = 1;
        }
    }

    /**
     * onPause released the player, so coming back replays the current question's prompt once setup
     * has run.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (isReady) {
            showNextQuestion();
        }
    }

    public void Numanimation(Dialog dialog) {
        // Shows all three stars on the finish dialog.
        dialog.findViewById(starIds[0]).setVisibility(View.VISIBLE);
        dialog.findViewById(starIds[1]).setVisibility(View.VISIBLE);
        dialog.findViewById(starIds[2]).setVisibility(View.VISIBLE);
    }
}
