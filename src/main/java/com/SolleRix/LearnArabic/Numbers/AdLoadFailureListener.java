/*
 * Ad listener set on the banner; its load-failure callback only hands the error to the base class
 * and does nothing more.
 */
package com.SolleRix.LearnArabic.Numbers;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadFailureListener extends AdListener {
  @Override
  public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    super.onAdFailedToLoad(loadAdError);
  }
}
