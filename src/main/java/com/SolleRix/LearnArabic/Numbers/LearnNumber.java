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

/**
 * Shows one number at a time, from 1 to 10. Changing it rotates its image, then reveals rows one
 * by one up to that number, playing each count's sound.
 */
public class LearnNumber extends AppCompatActivity {
    public AdView bannerAd;
    public Boolean AutoPlay = true;
    public Boolean RepeatPlay = false;
    public Animation anim;
    public MediaPlayer mediaPlayer;
    /**
     * no is the selected number (1..10). i is the 1-based row being revealed. str picks the sound
     * file num_<str>.
     */
    public int no = 1;
    public int i = 1;

    /**
     * rows holds the button ids and number holds the row layout ids. Both are indexed with i - 1,
     * so i must stay within 1..10.
     */
    public int[] rows = {R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9, R.id.num10};
    public int[] number = {R.id.lnum1, R.id.lnum2, R.id.lnum3, R.id.lnum4, R.id.lnum5, R.id.lnum6, R.id.lnum7, R.id.lnum8, R.id.lnum9, R.id.lnum10,};


    public int str;
    public boolean setClicking = false;
    public boolean loaded = false;
    /**
     * Started by onResume and cancelled by onPause until setup has run.
     */
    public CountDownTimer startTimer;

    public void AdBanner() {
        bannerAd = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdFailureListener());
    }

    /**
     * Reveals row i and zooms its button. Row 1's sound starts here; later rows get theirs from
     * the end listener. Example: no = 3 reveals rows 1, 2 and 3 with num_1, num_2 and num_3, then
     * stops.
     */
    public void Numanimation() {
        if (i == 1) {
            str = i;
            nplayer_start(1);
            AutoPlay = false;
            RepeatPlay = true;
        }
        LinearLayout row = findViewById(number[i - 1]);
        row.setVisibility(View.VISIBLE);
        Button btn = findViewById(rows[i - 1]);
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
                if (no <= i) {
                    // Stops once row no is shown. i rewinds for the next replay.
                    RepeatPlay = false;
                    i = 1;
                } else {
                    // The arrow buttons clear RepeatPlay, which ends this chain at the next
                    // animation end.
                    if (RepeatPlay) {
                        ++i;
                        if (i > 10) {
                            i = 1;
                        }
                        Numanimation();
                        // Row i's sound plays here; Numanimation starts a sound itself only for
                        // row 1.
                        str = i;
                        nplayer_start(1);
                    }
                }

            }
        });


    }

    /**
     * Hides all ten rows so the count starts blank.
     */
    public void NumberInvisible() {
        LinearLayout row;

        row = findViewById(number[0]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(number[1]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(number[2]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(number[3]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(number[4]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(number[5]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(number[6]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(number[7]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(number[8]);
        row.setVisibility(View.INVISIBLE);

        row = findViewById(number[9]);
        row.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        // Releases the player when leaving so no sound continues in the background. onResume
        // starts it again.
        startTimer.cancel();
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
        // Any earlier sound is stopped first, so only one plays at a time.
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

        if (type == 0) {
            ImageView letterImage = findViewById(R.id.imgletter);
            letterImage.setImageResource(getResources().getIdentifier("num" + no, "drawable", getPackageName()));
            animation(letterImage);

        }
        AutoPlay = false;
        try {
            // A missing raw file gives id 0 and create returns null. The catch then leaves the
            // screen silent.
            mediaPlayer = MediaPlayer.create(this, getResources().getIdentifier("num_" + str, "raw", getPackageName()));
            mediaPlayer.setOnCompletionListener(new NumberCompletionListener());

            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (NullPointerException | IllegalStateException ex) {
        }

        Button rightButtonLl = findViewById(R.id.btnRight);
        Button leftButtonLl = findViewById(R.id.btnLeft);
        // The right button steps down and the left one steps up. So the right one is hidden at 1
        // and the left one at 10.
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
     * Starting the rotation hides all rows, and its end restarts the count from row 1. anim refers
     * to this rotation until the count replaces it.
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
                i = 1;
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
                str = no;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ImageView letterImage = findViewById(R.id.imgletter);
                letterImage.setImageResource(R.drawable.num1);
                nplayer_start(0);
                setClicking = true;
                loaded = true;
            }
        };

    }

    /**
     * The system back key is ignored. Only the on-screen back button closes this screen.
     */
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
            str = no;
            nplayer_start(0);
        } else {
            startTimer.start();
        }
    }

    public void back(View view) {
        if (loaded)
            finish();
    }

    public void click_repeat(View view) {
        if (setClicking) {
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            // Replays only after the current animation has finished, so two listener chains never
            // run at once.
            if (anim.hasEnded()) {
                i = 1;
                Numanimation();
            }
        }
    }

    /**
     * Steps down, wrapping 1 to 10. Clearing RepeatPlay ends a count in progress, and i becomes 1
     * again when the new rotation ends.
     */
    public void btnClickR(View view) {
        if (setClicking) {
            RepeatPlay = false;
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            --no;
            if (no < 1) {
                no = 10;
            }
            str = no;
            i = 0;
            nplayer_start(0);
        }
    }

    /**
     * Steps up, wrapping 10 to 1. Otherwise it works like btnClickR.
     */
    public void btnClickL(View view) {


        if (setClicking) {
            RepeatPlay = false;
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            no++;
            if (no > 10) {
                no = 1;
            }
            str = no;
            i = 0;
            nplayer_start(0);
        }
    }

    /**
     * Moves to the next number, wrapping 10 to 1, only while AutoPlay is true.
     */
    public final class NumberCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (AutoPlay) {
                no = no + 1;
                i = 1;
                if (no > 10) {
                    no = 1;
                }
                str = no;
                nplayer_start(0);
            }
        }
    }

}
