/*
 * Callback for the ads SDK's initialization that ignores the result; Letters passes it to
 * MobileAds.initialize when its startup timer finishes.
 */
package com.SolleRix.LearnArabic.Letters;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
