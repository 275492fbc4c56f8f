/*
 * Asks the user to rate with one to five stars and records that they did by setting "rate" to true
 * in the "Rate" preferences. Ratings of 4 or 5 also open the app's store listing, trying the Play
 * Store app before the web page; lower ratings only show thanks. Every handler is gated on ready,
 * which each onResume resets to false while it starts a ReviewCountdownTimer given this activity;
 * onPause cancels that timer.
 */
package com.SolleRix.LearnArabic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Rate extends AppCompatActivity{

    public ImageView star1View;
    public ImageView star2View;
    public ImageView star3View;
    public ImageView star4View;
    public ImageView star5View;


    /**
     * 0 means no star tapped yet; Star sets 1 to 5.
     */
    public int rating = 0;

    public SharedPreferences.Editor prefsEditor;

    public ReviewCountdownTimer ratingTimer;

    public boolean ready = false;

    /**
     * With 4 or 5 stars, saves the flag and sends the user to the store listing; with 1 to 3,
     * saves the flag and thanks them; with none, shows a prompt and stays open.
     */
    public void Ok (View v){
        if (ready) {
            if (rating == 5 || rating == 4){
                prefsEditor = getSharedPreferences("Rate",MODE_PRIVATE).edit();
                prefsEditor.putBoolean("rate",true);
                // The flag is saved before the store is opened, so it stays set even if no store
                // target can be started.
                prefsEditor.commit();

                try {
                    // setPackage limits the intent to the Play Store app; if no activity handles
                    // it the web listing is tried, and if that fails too the activity just closes.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                            getApplicationContext().getPackageName())).setPackage("com.android.vending"));
                    finish();
                } catch (ActivityNotFoundException ignored) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" +
                                        getApplicationContext().getPackageName())));
                        finish();
                    } catch (ActivityNotFoundException ee) {
                        finish();
                    }
                }

            }else {
                if (rating == 0){
                    Toast.makeText(this,"يرجى ادخال تقييم", Toast.LENGTH_SHORT).show();
                }else {
                    prefsEditor = getSharedPreferences("Rate",MODE_PRIVATE).edit();
                    prefsEditor.putBoolean("rate",true);
                    prefsEditor.commit();
                    Toast.makeText(this,"شكرا على تقييمك", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }

    /**
     * Tapping star N gives stars 1 to N the star1 image and the rest the star image, and sets
     * rating to N. Example: star_3 marks the first three and sets rating 3, so Ok then takes the
     * thank-you path.
     */
    public void  Star (View v){
        if(ready) {
            switch (v.getId()) {
                case R.id.star_1:
                    star1View.setImageResource(R.drawable.star1);
                    star2View.setImageResource(R.drawable.star);
                    star3View.setImageResource(R.drawable.star);
                    star4View.setImageResource(R.drawable.star);
                    star5View.setImageResource(R.drawable.star);

                    rating = 1;
                    break;

                case R.id.star_2:
                    star1View.setImageResource(R.drawable.star1);
                    star2View.setImageResource(R.drawable.star1);
                    star3View.setImageResource(R.drawable.star);
                    star4View.setImageResource(R.drawable.star);
                    star5View.setImageResource(R.drawable.star);

                    rating = 2;
                    break;

                case R.id.star_3:
                    star1View.setImageResource(R.drawable.star1);
                    star2View.setImageResource(R.drawable.star1);
                    star3View.setImageResource(R.drawable.star1);
                    star4View.setImageResource(R.drawable.star);
                    star5View.setImageResource(R.drawable.star);

                    rating = 3;
                    break;

                case R.id.star_4:
                    star1View.setImageResource(R.drawable.star1);
                    star2View.setImageResource(R.drawable.star1);
                    star3View.setImageResource(R.drawable.star1);
                    star4View.setImageResource(R.drawable.star1);
                    star5View.setImageResource(R.drawable.star);

                    rating = 4;
                    break;

                case R.id.star_5:
                    star1View.setImageResource(R.drawable.star1);
                    star2View.setImageResource(R.drawable.star1);
                    star3View.setImageResource(R.drawable.star1);
                    star4View.setImageResource(R.drawable.star1);
                    star5View.setImageResource(R.drawable.star1);

                    rating = 5;
                    break;
            }
        }
    }

    public void later(View v){
        if(ready){
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        // Touches outside the window do not close it.
        setFinishOnTouchOutside(false);

        star1View = findViewById(R.id.star_1);
        star2View = findViewById(R.id.star_2);
        star3View = findViewById(R.id.star_3);
        star4View = findViewById(R.id.star_4);
        star5View = findViewById(R.id.star_5);
    }

    @Override
    public void onPause() {
        ratingTimer.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume disables the buttons again and replaces any previous timer with a fresh
        // one.
        ready = false;
        if (ratingTimer != null) {
            ratingTimer.cancel();
        }
        ratingTimer = new ReviewCountdownTimer(this);
        ratingTimer.start();
    }

    /**
     * Closes without saving anything, once ready.
     */
    public void Back (View v){
        if(ready)
            finish();
    }

    /**
     * Left empty so the system back action cannot dismiss the prompt.
     */
    @Override
    public void onBackPressed()
    {

    }
}
