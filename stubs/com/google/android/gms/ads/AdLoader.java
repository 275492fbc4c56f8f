// Stand-in for the Google Mobile Ads SDK's native ad loader (see MobileAds): no ad server is here,
// so a load ends in the listener's failure, unless a test has handed an ad to serveNext, which the
// next load delivers.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private static NativeAd nextAd;

    private final NativeAd.OnNativeAdLoadedListener adLoadedListener;
    private final AdListener adListener;

    AdLoader(NativeAd.OnNativeAdLoadedListener adLoadedListener, AdListener adListener) {
        this.adLoadedListener = adLoadedListener;
        this.adListener = adListener;
    }

    public static void serveNext(NativeAd ad) {
        nextAd = ad;
    }

    public void loadAd(AdRequest request) {
        NativeAd ad = nextAd;
        nextAd = null;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (ad != null) {
                adLoadedListener.onNativeAdLoaded(ad);
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError());
            }
        }, MobileAds.ANSWER_DELAY_MS);
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener adLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            adLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adLoadedListener, adListener);
        }
    }
}
