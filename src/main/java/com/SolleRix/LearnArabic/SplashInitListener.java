/*
 * Receives the Mobile Ads initialization result passed from SpalshScreen and ignores it.
 */
package com.SolleRix.LearnArabic;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SplashInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
