package com.SolleRix.LearnArabic;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Load failures are passed to the base listener and otherwise ignored.
 * Only passes failures to the superclass; the banner is not retried.
 */
public final class AdFailureListener extends AdListener {
	@Override
	public final void onAdFailedToLoad (@NonNull LoadAdError adError) {
		super.onAdFailedToLoad(adError);
	}
}
