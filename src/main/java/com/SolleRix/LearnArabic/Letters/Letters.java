/*
 * Main menu activity that sends taps to the letter and number screens, shows an interstitial ad
 * before each screen when one is held, fills a card with a native ad, offers the Rate screen on
 * return and confirms exit with a dialog. A one-second startup timer initializes the ads SDK,
 * requests the interstitial and reads the "Rate" preferences, and only then sets readyToNavigate.
 * Each tap handler stores pendingIntent and calls displayInterstitial. Depending on adPending,
 * onResume then either starts that intent after the ad or, on coming back from the screen, turns
 * taps back on. The flags readyToNavigate, awaitingReturn, adPending and rateShown link these
 * callbacks, so the order of their updates matters.
 */
package com.SolleRix.LearnArabic.Letters;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.SolleRix.LearnArabic.DrawingLetters;
import com.SolleRix.LearnArabic.DrawingNumbers;
import com.SolleRix.LearnArabic.Numbers.LearnNumber;
import com.SolleRix.LearnArabic.Numbers.LearnNumberCount;
import com.SolleRix.LearnArabic.R;
import com.SolleRix.LearnArabic.Rate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class Letters extends AppCompatActivity {
    public NativeAd nativeAd;
    public CardView adContainer;
    /**
     * Counts native ad reloads after failures. It goes up by one for each failure, stops retries
     * at 3 and is not reset after a success.
     */
    public int adLoadRetries = 0;
    public InterstitialAd interstitialAd;
    public static final int ZERO = 0;
    public SharedPreferences ratePrefs;
    /**
     * Read from the "Rate" preferences key "rate". While it is false, each return from a screen
     * may open Rate.
     */
    public boolean rated = false;
    /**
     * Holds the result of the last isInternetAvailable call. onResume reads this cached value and
     * does not check the network again.
     */
    public boolean internetConnected = false;
    /**
     * Set by the startup timer and by onResume after a return. Each tap handler clears it first,
     * so a second tap before the return is ignored.
     */
    public boolean readyToNavigate = false;
    /**
     * True from a tap until the onResume that follows a return with no ad pending.
     */
    public boolean awaitingReturn = false;
    /**
     * Set to 1 when displayInterstitial shows the ad. It goes back to 0 once onResume has started
     * pendingIntent.
     */
    public int adPending = ZERO;
    /**
     * Screen chosen by the last tap. It starts either directly or after the interstitial closes.
     */
    public Intent pendingIntent;
    public Button dismissButton, exitButton;
    public TextView dialogMessage, dialogDescribe;
    /**
     * Set to 1 after onResume has started Rate, so the next resume reads the stored rating again.
     */
    public int rateShown = ZERO;
    /**
     * Tap handler for the letters screen, and the five handlers below follow the same pattern. It
     * does nothing before setup or while an earlier choice is still open. Otherwise it records the
     * target, fades the tapped view and hands over to displayInterstitial.
     */
    public void Letters(View view) {
        if (readyToNavigate) {
            readyToNavigate = false;
            awaitingReturn = true;
            pendingIntent = new Intent(getApplicationContext(), LetterAnashed.class);
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            displayInterstitial();
        }
    }

    public void Letter_test(View view) {
        if (readyToNavigate) {
            readyToNavigate = false;
            awaitingReturn = true;
            pendingIntent = new Intent(getApplicationContext(), LetterTest.class);
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            displayInterstitial();
        }
    }

    public void NumberTest(View view) {
        if (readyToNavigate) {
            readyToNavigate = false;
            awaitingReturn = true;
            pendingIntent = new Intent(getApplicationContext(), LearnNumberCount.class);
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            displayInterstitial();
        }
    }

    public void Letter_write(View view) {
        if (readyToNavigate) {
            readyToNavigate = false;
            awaitingReturn = true;
            pendingIntent = new Intent(getApplicationContext(), DrawingLetters.class);
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            displayInterstitial();
        }
    }

    public void Numbers(View view) {
        if (readyToNavigate) {
            readyToNavigate = false;
            awaitingReturn = true;
            pendingIntent = new Intent(getApplicationContext(), LearnNumber.class);
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            displayInterstitial();
        }
    }

    public void Number_write(View view) {
        if (readyToNavigate) {
            readyToNavigate = false;
            awaitingReturn = true;
            pendingIntent = new Intent(getApplicationContext(), DrawingNumbers.class);
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha));
            displayInterstitial();
        }
    }

    /**
     * Shows the held interstitial and sets adPending, so onResume opens the screen once the ad is
     * dismissed. With no ad, the chosen screen starts at once and adPending stays 0. Its own flag
     * writes block further taps even when it is called directly.
     */
    public void displayInterstitial() {
        awaitingReturn = true;
        readyToNavigate = false;
        if (interstitialAd != null) {
            interstitialAd.show(this);
            adPending = 1;
        } else if (pendingIntent != null) {
            startActivity(pendingIntent);
        }
    }

    /**
     * Requests one native ad when a network is available and calls itself again on failure. With
     * adLoadRetries starting at 0, that makes at most four requests. Each attempt checks the
     * network again and updates internetConnected for onResume. Without a network, no request is
     * made and no retry follows.
     */
    public final void loadNativeAd() {
        if (isInternetAvailable()) {
            AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
            builder.forNativeAd(ad -> {

                // The ad can arrive after the activity has started going away. It is then
                // destroyed at once so it is neither kept nor shown.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    ad.destroy();
                    return;
                }

                // Only one native ad is held, so the old one is destroyed before it is replaced.
                NativeAd previous = nativeAd;
                if (previous != null) {
                    previous.destroy();
                }

                // The card becomes visible only once an ad has arrived.
                adContainer.setVisibility(View.VISIBLE);

                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_ad_icon, null);

                // Registers each asset view with the ad view so the SDK knows which view shows
                // which asset.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setMediaView(adView.findViewById(R.id.ad_media));

                ((TextView) adView.getHeadlineView())
                        .setText(ad.getHeadline());

                if (ad.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.GONE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
                }

                // Icon, media and body form a fallback chain. The icon is used when present,
                // otherwise the media, and the body text is set only when both are missing.
                // Example: an ad with no icon but with media content shows its media and leaves
                // the body view as inflated.
                if (ad.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                    if (ad.getMediaContent() == null) {
                        adView.getMediaView().setVisibility(View.GONE);
                        if (ad.getBody() == null) {
                            adView.getBodyView().setVisibility(View.GONE);
                        } else {
                            ((TextView) adView.getBodyView()).setText(ad.getBody());
                            adView.getBodyView().setVisibility(View.VISIBLE);
                        }
                    } else {
                        adView.getMediaView().setMediaContent(ad.getMediaContent());
                        adView.getMediaView().setVisibility(View.VISIBLE);
                    }
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                // Set after all assets are filled. nativeAd keeps the ad so that onDestroy or the
                // next load can destroy it.
                adView.setNativeAd(ad);
                nativeAd = ad;

                // Clearing the container first keeps exactly one ad view in the card.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            });

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Retry loading up to three times
                    if (adLoadRetries < 3) {
                        // Incremented before the call so the recursion ends after the third failed
                        // retry.
                        adLoadRetries++;
                        loadNativeAd();
                    }
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Builds the exit dialog from layout dialog2 without showing it and stores its four views in
     * the activity fields. yesText goes on dialogBtn2, noText on dialogBtn, and the description
     * text is cleared. A touch outside the dialog does not close it.
     */
    public final Dialog createExitDialog(String yesText, String noText, String message) {
        Dialog dialog = new Dialog(this, R.style.dialogStyle);
        dialog.setContentView(R.layout.dialog2);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dismissButton = dialog.findViewById(R.id.dialogBtn);
        exitButton = dialog.findViewById(R.id.dialogBtn2);
        dialogMessage = dialog.findViewById(R.id.dialog_msg);
        dialogDescribe = dialog.findViewById(R.id.dialog_dscribe);
        dismissButton.setText(noText);
        exitButton.setText(yesText);
        dialogMessage.setText(message);
        dialogDescribe.setText(null);
        return dialog;
    }

    /**
     * Returns false when the service or the active network is missing, and otherwise the network's
     * connected state. Either way the result is stored in internetConnected.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (conMgr != null && conMgr.getActiveNetworkInfo() != null) {
            internetConnected = conMgr.getActiveNetworkInfo().isConnected();
        } else {
            internetConnected = false;
        }
        return internetConnected;
    }


    /**
     * Shows the exit confirmation unless the activity is already finishing. The yes button
     * finishes the activity, and the no button only closes the dialog.
     */
    public void onBackPresse() {
        if (!isFinishing()) {
            try {
                Dialog dialog = createExitDialog(getResources().getString(R.string.Yes), getResources().getString(R.string.No), getResources().getString(R.string.exite));
                Button dismissButton = dialog.findViewById(R.id.dialogBtn);
                Button exitButton = dialog.findViewById(R.id.dialogBtn2);
                exitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        dialog.dismiss();
                    }
                });
                dismissButton.setOnClickListener(new DismissClickListener(dialog));
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                return;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letters);

        adContainer = findViewById(R.id.fl_adplaceholder);

        // After one second, the SDK is initialized, the interstitial requested and the rating flag
        // read; ticks are unused. The native ad load below starts at once and does not wait for
        // this timer.
        new CountDownTimer(1000L, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                MobileAds.initialize(Letters.this, new AdInitListener());
                InterstitialAd.load(Letters.this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                        new AdLoadCallback(Letters.this));
                ratePrefs = getSharedPreferences("Rate", MODE_PRIVATE);
                rated = ratePrefs.getBoolean("rate", false);
                readyToNavigate = true;

            }
        }
                .start();
        loadNativeAd();
    }

    /**
     * The held native ad is destroyed before the activity goes away.
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ratePrefs is already set here. rateShown can only be 1 after a navigation, and
        // navigation needs the startup timer, which reads the preferences. Read on the resume
        // after Rate, so a rating stored there stops the next offer.
        if (rateShown == 1) {
            rateShown = 0;
            rated = ratePrefs.getBoolean("rate", false);
        }

        // Runs on the resume after a chosen screen closes, whether that screen was opened directly
        // or after the ad. It is skipped on the resume that returns from the ad itself, because
        // adPending is still 1 then.
        if (awaitingReturn && adPending == ZERO) {
            awaitingReturn = false;
            readyToNavigate = true;
            // Offers Rate on every such return until the stored flag says rated, and only if the
            // last network check found a connection.
            if (!rated && internetConnected) {
                Intent i = new Intent(Letters.this, Rate.class);
                startActivity(i);
                rateShown = 1;
            }
            // Asks for a new interstitial when none is held, so a later tap can show one.
            if (interstitialAd == null) {
                InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                        new AdLoadCallback(this));
            }
        }

        // Returning from the interstitial: open the screen that was chosen before it
        if (adPending != ZERO && pendingIntent != null) {
            startActivity(pendingIntent);
            // Cleared after the start, so the resume on return from that screen takes the first
            // branch. Trace: tapping Numbers with an ad held sets adPending to 1. When the ad
            // closes, onResume starts LearnNumber and clears adPending. Returning from LearnNumber
            // then turns taps back on.
            adPending = ZERO;
        }
    }

    /**
     * Handler for the on-screen back control. It opens the same exit dialog as the system back
     * key.
     */
    public void back(View view) {
        onBackPresse();
    }

    @Override
    public void onBackPressed() {
        onBackPresse();
    }
}
