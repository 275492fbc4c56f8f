/*
 * Plays through 28 letters one at a time, each with a sound clip and two images, and steps between
 * them with left and right buttons. For the first second after onResume nothing responds; then the
 * CountDownTimer made in onCreate loads the banner ad, unlocks the buttons and calls loadLetter
 * for letter 1. loadLetter is the single path that replaces the MediaPlayer, swaps both images and
 * sets button visibility, and the buttons, the completion listener and onResume all call it. The
 * shared state is letterNumber, kept in 1..28, the one mediaPlayer, and repeatEnabled, read each
 * time a clip ends.
 */
package com.SolleRix.LearnArabic.Letters;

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
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.SolleRix.LearnArabic.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LetterAnashed extends AppCompatActivity {
    public AdView adView;
    public MediaPlayer mediaPlayer;
    /**
     * When true, the end of a clip moves on to the next letter; when false, the same letter plays
     * again. click_repeat toggles it.
     */
    public Boolean repeatEnabled = true;
    public Boolean replayRequested = false;
    /**
     * One-based letter index from 1 to 28; resources named lettersnd, ip and ad with this number
     * appended are loaded for it.
     */
    public int letterNumber = 1;
    /**
     * Both stay false until the start-up timer finishes, so taps in the first second are ignored.
     */
    public boolean canNavigate = false;
    public boolean canExit = false;
    /**
     * Started by onResume and cancelled by onPause until it has made the first load.
     */
    public CountDownTimer startTimer;

    //  Anashed Player
    public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        /**
         * Both values are copied once, when the listener is built; loadLetter builds a new
         * listener right after creating each player, so player is the one this listener is
         * attached to.
         */
        public Boolean replayOnce = LetterAnashed.this.replayRequested;
        public MediaPlayer player = LetterAnashed.this.mediaPlayer;

        @Override
        public final void onCompletion(MediaPlayer mediaPlayer) {
            // Repeat on: advance and wrap, e.g. when letter 28 ends, letterNumber becomes 29,
            // wraps to 1, and letter 1 loads.
            if (LetterAnashed.this.repeatEnabled) {
                if (++letterNumber > 28) {
                    letterNumber = 1;
                }

                LetterAnashed.this.loadLetter();
            } else {
                // Repeat off: restart the same player once if replayOnce is set; otherwise
                // loadLetter reloads the unchanged letterNumber, so the letter loops.
                if (this.replayOnce) {
                    if (this.player == null) {
                        return;
                    }

                    this.player.start();
                    this.replayOnce = false;
                } else {
                    LetterAnashed.this.loadLetter();
                }

            }
        }
    }

    //Ad Banner
    public void AdBanner() {
        // Runs from the start-up timer's onFinish; after that canNavigate is true and onResume no
        // longer starts the timer, so the ad is requested once per activity.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AnashedAdListener());
    }

    //Right Button Click
    public void btnClickR(View view){

        // The right button steps backwards, e.g. 5 to 4; from 1 it would wrap to 28, but
        // loadLetter hides this button on letter 1.
        if (canNavigate){
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            letterNumber--;
            if(letterNumber<1)
                letterNumber =28;
            loadLetter();}

    }

    //Repeat Button Click
    public void click_repeat(View view){
        if (canNavigate){
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            // Both icons are looked up by name on each tap; the background shows repeat while
            // repeating is on and repeat1 while it is off.
            int imgRepeat = getResources().getIdentifier("repeat", "drawable", getPackageName());
            int imgRepeat2 = getResources().getIdentifier("repeat1", "drawable", getPackageName());
            if (repeatEnabled) {
                repeatEnabled = false;
                view.setBackgroundResource(imgRepeat2);
            } else {
                repeatEnabled = true;
                view.setBackgroundResource(imgRepeat);
            }
        }

    }

    //Left Button Click
    public void btnClickL(View view){

        // The left button steps forward, wrapping 28 to 1; loadLetter hides this button on letter
        // 28.
        if (canNavigate){
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            letterNumber++;
            if(letterNumber>28)
                letterNumber =1;
            loadLetter();}
    }
    //Btn to Go back to Main Activity
    public void back(View view){
        // Uses the same gate as the other buttons; the system back key does nothing because
        // onBackPressed is empty.
        if(canExit) {
            finish();
        }
    }

    public final void loadLetter(){
        //release the previous sound

        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }catch(IllegalArgumentException e){
            e.printStackTrace();
        }catch(SecurityException e){
            e.printStackTrace();
        }catch(IllegalStateException e){
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }

        try {
            //load the letter sound

            int id = getResources().getIdentifier("lettersnd" + letterNumber, "raw", getPackageName());
            // If create returns null, setOnCompletionListener throws NullPointerException, and the
            // empty catch absorbs it, so the images still change, without sound.
            mediaPlayer = MediaPlayer.create(this, id);
            // Setup End of Completion Listener
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
            // Playing Anashed Sound
            if (mediaPlayer != null)
                mediaPlayer.start();

        }catch(NullPointerException e){

        }catch(IllegalStateException e){

        }
        //Set the letter Image icon
        ImageView img = findViewById(R.id.imgletter);
        ImageView img1 = findViewById(R.id.letterIage);
        // Get the ImageView of the letter
        BitmapDrawable drawable = (BitmapDrawable) img.getDrawable();
        // The casts need both views to hold a BitmapDrawable already, which is why the timer sets
        // placeholder bitmaps before the first call.
        Bitmap bitmap = drawable.getBitmap();
        bitmap.recycle();
        // Get the ImageView of the letter Anashed
        BitmapDrawable drawable2 = (BitmapDrawable) img1.getDrawable();
        Bitmap bitmap2 = drawable2.getBitmap();
        bitmap2.recycle();
        //load new letter
        int newletter = getResources().getIdentifier("ip" + letterNumber, "drawable", getPackageName());
        //load new letter Anashed
        int newletter2 = getResources().getIdentifier("ad" + letterNumber, "drawable", getPackageName());
        // set the new letter image
        Bitmap newImage = BitmapFactory.decodeResource(getResources(), newletter);
        // set the new letter Anashed image
        Bitmap newImage1 = BitmapFactory.decodeResource(getResources(), newletter2);
        img.setImageBitmap(newImage);
        img1.setImageBitmap(newImage1);

        // Displays and Hiding the Right and Left Buttons.
        Button btnR = findViewById(R.id.btnRight);
        Button btnL = findViewById(R.id.btnLeft);
        // Letter 1 hides the right (backward) button and letter 28 hides the left (forward) one;
        // any other letter shows both.
        if (letterNumber == 1) {
            btnR.setVisibility(View.INVISIBLE);
            btnL.setVisibility(View.VISIBLE);
        } else if (letterNumber >= 28) {
            btnR.setVisibility(View.VISIBLE);
            btnL.setVisibility(View.INVISIBLE);
        }else{
            btnR.setVisibility(View.VISIBLE);
            btnL.setVisibility(View.VISIBLE);
        }

        // Load the animation
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        // set the animation
        img.startAnimation(anim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter_anashed);

        // Counts down one second with one-millisecond ticks that do nothing; only onFinish
        // matters, and onResume starts it.
        startTimer = new CountDownTimer(1000,1) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                AdBanner();
                canNavigate = true;
                canExit = true;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ImageView img = findViewById(R.id.imgletter);
                // These placeholders give loadLetter BitmapDrawables to cast and recycle on its
                // first run.
                img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ad1));
                ImageView img1 = findViewById(R.id.letterIage);
                img1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ad1));
                loadLetter();
            }
        };
    }

    //          Activity States

    @Override
    public void onBackPressed() {
        //  Disable Back Button
    }

    @Override
    public void onResume(){
        super.onResume();
        // Until the timer has made the first load, this starts it. After a pause this reloads the
        // letter and restarts its sound.
        if(canNavigate){
            loadLetter();
        } else {
            startTimer.start();
        }
    }

    @Override
    public void onPause() {
        // Cancelling covers a pause within the first second; onResume starts the timer again while
        // canNavigate is still false.
        startTimer.cancel();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }catch(IllegalArgumentException e){
            e.printStackTrace();
        }catch(SecurityException e){
            e.printStackTrace();
        }catch(IllegalStateException e){
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }
        super.onPause();
    }


    /**
     * After onPause has run, mediaPlayer is already null, so this release acts only if a player
     * still exists.
     */
    public void onDestroy() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }catch(IllegalArgumentException e){
            e.printStackTrace();
        }catch(SecurityException e){
            e.printStackTrace();
        }catch(IllegalStateException e){
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
