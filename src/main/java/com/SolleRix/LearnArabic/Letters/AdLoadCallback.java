package com.SolleRix.LearnArabic.Letters;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds a loaded interstitial in Letters until it has been shown and closed, so that Letters
 * requests a new one when it resumes. A failed load leaves none.
 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final Letters letters;

    public AdLoadCallback(Letters letters) {
        this.letters = letters;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        letters.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                letters.interstitialAd = null;
            }
        });
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        letters.interstitialAd = null;
    }
}
