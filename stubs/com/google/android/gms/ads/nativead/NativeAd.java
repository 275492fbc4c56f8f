// Stand-in for the Google Mobile Ads SDK's native ad (see MobileAds): the assets a test hands to
// AdLoader.serveNext. Destroying it drops them.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private String headline;
    private String body;
    private String callToAction;
    private Image icon;
    private Double starRating;
    private MediaContent mediaContent;

    /**
     * Tests build an ad from fixed assets through this public constructor, unlike the SDK, where
     * NativeAd is abstract and ads arrive only through an AdLoader.
     */
    public NativeAd(String headline, String body, String callToAction, Image icon,
            Double starRating, MediaContent mediaContent) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.starRating = starRating;
        this.mediaContent = mediaContent;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public Double getStarRating() {
        return starRating;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void destroy() {
        headline = body = callToAction = null;
        icon = null;
        starRating = null;
        mediaContent = null;
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
