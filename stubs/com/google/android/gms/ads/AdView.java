// Stand-in for the Google Mobile Ads SDK's banner view (see MobileAds): no ad server is here, so
// every load ends in the listener's failure.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError());
            }
        }, MobileAds.ANSWER_DELAY_MS);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
