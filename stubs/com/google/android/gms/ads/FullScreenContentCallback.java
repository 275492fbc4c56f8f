// Stand-in for the Google Mobile Ads SDK's full-screen callback (see MobileAds): told when a shown
// interstitial is closed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
