/*
 * Ad listener for the quiz banner; its one override hands a failed ad load straight to the parent
 * AdListener.
 */
package com.SolleRix.LearnArabic.Letters;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class TestAdListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
