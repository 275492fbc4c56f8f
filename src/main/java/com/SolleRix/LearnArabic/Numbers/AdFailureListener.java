/*
 * Banner ad listener whose failure handler only calls the default AdListener behavior; LearnNumber
 * attaches it to its banner.
 */
package com.SolleRix.LearnArabic.Numbers;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdFailureListener extends AdListener {
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
