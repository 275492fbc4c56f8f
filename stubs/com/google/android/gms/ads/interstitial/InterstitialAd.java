// Stand-in for the Google Mobile Ads SDK's interstitial ad (see MobileAds): no ad server is here,
// so a load ends in the callback's failure, unless a test has handed an ad to serveNext, which the
// next load delivers. Showing it opens the stand-in AdActivity; closing that dismisses the ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private static InterstitialAd nextAd;

    private FullScreenContentCallback fullScreenContentCallback;

    public static void serveNext(InterstitialAd ad) {
        nextAd = ad;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        InterstitialAd ad = nextAd;
        nextAd = null;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (ad != null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError());
            }
        }, MobileAds.ANSWER_DELAY_MS);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        AdActivity.show(activity, fullScreenContentCallback);
    }
}
