/*
 * Counting screen for the numbers one to ten. It shows the selected number's image with a
 * rotation, then reveals rows one at a time up to that number, playing num_1, num_2 and so on as
 * each row appears. Two buttons change the selected number no with wrap-around, and each change
 * calls nplayer_start(0) to restart the image, sound and count. Setup runs from a one-second timer
 * started in onResume, and until it finishes, clicks and back are ignored. One MediaPlayer is held
 * at a time and is released before each new sound and in onPause and onDestroy.
 */
package com.SolleRix.LearnArabic.Numbers;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.SolleRix.LearnArabic.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LearnNumber extends AppCompatActivity {
    public AdView bannerAd;
    /**
     * Starts true. nplayer_start and the first row of Numanimation set it to false, and only
     * NumberCompletionListener reads it.
     */
    public Boolean AutoPlay = true;
    /**
     * True while a count is running; the zoom end listener steps to the next row only while it is
     * set.
     */
    public Boolean RepeatPlay = false;
    /**
     * Holds the last animation started, either a row zoom or the rotation. click_repeat checks it
     * so a count is not restarted mid-animation.
     */
    public Animation anim;
    public MediaPlayer mediaPlayer;
    /**
     * no is the selected number (1..10). currentRow is the 1-based row being revealed. soundNumber
     * picks the sound file num_<soundNumber>.
     */
    public int no = 1;
    public int currentRow = 1;

    /**
     * numberButtonIds holds the button ids and numberRowIds the row layout ids. Both are indexed
     * with currentRow - 1, so currentRow must stay within 1..10.
     */
    public int[] numberButtonIds = {R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9, R.id.num10};
    public int[] numberRowIds = {R.id.lnum1, R.id.lnum2, R.id.lnum3, R.id.lnum4, R.id.lnum5, R.id.lnum6, R.id.lnum7, R.id.lnum8, R.id.lnum9, R.id.lnum10,};


    public int soundNumber;
    /**
     * setClicking gates the buttons, while loaded gates back and picks the replay branch of
     * onResume.
     */
    public boolean setClicking = false;
    public boolean loaded = false;
    /**
     * Started by onResume and cancelled by onPause until setup has run.
     */
    public CountDownTimer startTimer;

    /**
     * Loads the banner, then attaches AdFailureListener.
     */
    public void AdBanner() {
        bannerAd = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdFailureListener());
    }

    /**
     * Reveals row currentRow and zooms its button. Row 1's sound starts here; later rows get theirs
     * from the end listener. Example: no = 3 reveals rows 1, 2 and 3 with num_1, num_2 and num_3,
     * then stops.
     */
    public void Numanimation() {
        // Row 1 starts the count. It plays num_1, and turning RepeatPlay on lets the end listener
        // keep stepping.
        if (currentRow == 1) {
            soundNumber = currentRow;
            nplayer_start(1);
            AutoPlay = false;
            RepeatPlay = true;
        }
        LinearLayout row = findViewById(numberRowIds[currentRow - 1]);
        row.setVisibility(View.VISIBLE);
        Button btn = findViewById(numberButtonIds[currentRow - 1]);
        // The zoom is stored in anim, so the hasEnded check in click_repeat follows the row
        // currently zooming.
        anim = AnimationUtils.loadAnimation(LearnNumber.this, R.anim.counts_zoom);
        btn.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Count up one row at a time until the selected number is reached
                if (no <= currentRow) {
                    // Stops once row no is shown. currentRow rewinds for the next replay.
                    RepeatPlay = false;
                    currentRow = 1;
                } else {
                    if (RepeatPlay) {
                        ++currentRow;
                        // Keeps currentRow within the ten array slots.
                        if (currentRow > 10) {
                            currentRow = 1;
                        }
                        Numanimation();
                        // This row's sound plays here; Numanimation starts a sound itself only for
                        // row 1.
                        soundNumber = currentRow;
                        nplayer_start(1);
                    }
                }

            }
        });


    }

    /**
     * Hides all ten rows so the count can reveal them again. It is called when a rotation starts
     * and on resume.
     */
    public void NumberInvisible() {
        LinearLayout row;

        row = findViewById(numberRowIds[0]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(numberRowIds[1]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(numberRowIds[2]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(numberRowIds[3]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(numberRowIds[4]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(numberRowIds[5]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(numberRowIds[6]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(numberRowIds[7]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(numberRowIds[8]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(numberRowIds[9]);
        row.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        // Cancelling before setup stops the timer from running while paused, and onResume starts
        // it again. Once the timer has finished, cancel has no effect.
        startTimer.cancel();
        try {
            if (mediaPlayer != null) {
                // Released here, so onResume must start a new sound, which its loaded branch does.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    // type 0 also shows the current number's image and starts its rotate animation
    public final void nplayer_start(int type) {
        try {
            // Only one player is kept, so the previous one is released before a new sound starts.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (type == 0) {
            ImageView letterImage = findViewById(R.id.imgletter);
            // The drawable is looked up by name, so no = 4 loads num4.
            letterImage.setImageResource(getResources().getIdentifier("num" + no, "drawable", getPackageName()));
            animation(letterImage);

        }
        // With AutoPlay off, the completion listener of this sound does not advance no unless
        // AutoPlay is set again before the sound ends.
        AutoPlay = false;
        try {
            // The raw sound is looked up by name from soundNumber, so soundNumber = 3 plays num_3.
            // If create returns null, the next call throws NullPointerException, which the catch
            // absorbs, and the method goes on without sound.
            mediaPlayer = MediaPlayer.create(this, getResources().getIdentifier("num_" + soundNumber, "raw", getPackageName()));
            mediaPlayer.setOnCompletionListener(new NumberCompletionListener());

            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (NullPointerException | IllegalStateException ex) {
        }

        Button rightButtonLl = findViewById(R.id.btnRight);
        Button leftButtonLl = findViewById(R.id.btnLeft);
        // At no = 1 btnRight hides; at 10 or more btnLeft hides; otherwise both show.
        if (no == 1) {
            rightButtonLl.setVisibility(View.INVISIBLE);
            leftButtonLl.setVisibility(View.VISIBLE);
        } else if (no >= 10) {
            rightButtonLl.setVisibility(View.VISIBLE);
            leftButtonLl.setVisibility(View.INVISIBLE);
        } else {
            rightButtonLl.setVisibility(View.VISIBLE);
            leftButtonLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rotates the image. The rotation's start hides all rows and its end begins the count from row
     * 1, so each number change or replay first clears the previous count.
     */
    public void animation(ImageView letergif) {
        letergif.startAnimation(anim = AnimationUtils.loadAnimation(LearnNumber.this, R.anim.rotate));
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                NumberInvisible();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                currentRow = 1;
                Numanimation();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.learn_number);
        // Setup waits one second from onResume. Until then setClicking and loaded are false, so
        // the buttons and back do nothing.
        startTimer = new CountDownTimer(1000L, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                LearnNumber.this.AdBanner();
                soundNumber = no;
                // Keeps the screen on while this activity is shown.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ImageView letterImage = findViewById(R.id.imgletter);
                // num1 is set first, and nplayer_start(0) below replaces it with the image for no.
                letterImage.setImageResource(R.drawable.num1);
                nplayer_start(0);
                setClicking = true;
                loaded = true;
            }
        };

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Before setup this starts its timer, which onPause cancels. On later returns the current
        // number replays, because onPause released the player.
        if (loaded) {
            NumberInvisible();
            soundNumber = no;
            nplayer_start(0);
        } else {
            startTimer.start();
        }
    }

    public void back(View view) {
        if (loaded)
            finish();
    }

    /**
     * Replays the count from row 1, but only after the last animation has ended. A tap during a
     * zoom or rotation only plays the fade.
     */
    public void click_repeat(View view) {
        if (setClicking) {
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            if (anim.hasEnded()) {
                currentRow = 1;
                Numanimation();
            }
        }
    }

    /**
     * Steps down, wrapping 1 to 10. Clearing RepeatPlay ends a count in progress, and currentRow
     * becomes 1 again when the new rotation ends.
     */
    public void btnClickR(View view) {
        if (setClicking) {
            RepeatPlay = false;
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            --no;
            if (no < 1) {
                no = 10;
            }
            soundNumber = no;
            // A zoom from the previous count may end late. With currentRow 0 and RepeatPlay false,
            // its end listener then does nothing: no is at least 1, so the stop test fails and the
            // step is skipped.
            currentRow = 0;
            nplayer_start(0);
        }
    }

    /**
     * Steps up, wrapping 10 to 1, and otherwise works like btnClickR.
     */
    public void btnClickL(View view) {


        if (setClicking) {
            RepeatPlay = false;
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            no++;
            if (no > 10) {
                no = 1;
            }
            soundNumber = no;
            currentRow = 0;
            nplayer_start(0);
        }
    }

    /**
     * If AutoPlay is set when a sound ends, moves to the next number, wrapping 10 to 1, and
     * restarts the image, sound and count for it.
     */
    public final class NumberCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (AutoPlay) {
                no = no + 1;
                currentRow = 1;
                if (no > 10) {
                    no = 1;
                }
                soundNumber = no;
                nplayer_start(0);
            }
        }
    }

}
