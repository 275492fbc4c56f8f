// Stand-in for the Google Mobile Ads SDK's full-screen ad activity (see MobileAds): it shows an
// interstitial as an empty screen, and closing it reports the ad as dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;

public class AdActivity extends Activity {
    private static FullScreenContentCallback showing;

    public static void show(Activity from, FullScreenContentCallback callback) {
        showing = callback;
        from.startActivity(new Intent(from, AdActivity.class));
    }

    @Override
    protected void onDestroy() {
        FullScreenContentCallback callback = showing;
        showing = null;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
        super.onDestroy();
    }
}
