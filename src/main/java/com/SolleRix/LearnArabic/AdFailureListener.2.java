package com.SolleRix.LearnArabic;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Load failures are passed to the base listener and otherwise ignored.
 */
public final class AdFailureListener extends AdListener {
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);
    }
}
