/*
 * Fills a native ad view from a loaded ad, places it in SpalshScreen's ad card and reveals the
 * start button and logo that the screen hid while loading. The ad is kept in screen.nativeAd, so
 * the next load or the screen's onDestroy can destroy it. Body, call to action, icon and rating
 * views are each hidden when the ad lacks that asset.
 */
package com.SolleRix.LearnArabic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.squareup.picasso.Picasso;

// Binds a loaded native ad into the splash screen's ad placeholder.
public final class NativeAdPopulator implements NativeAd.OnNativeAdLoadedListener {
    public final SpalshScreen screen;

    public NativeAdPopulator(SpalshScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        // An ad arriving while the screen is closing or changing configuration is destroyed at
        // once and nothing is shown.
        if (screen.isDestroyed() || screen.isFinishing() || screen.isChangingConfigurations()) {
            unifiedNativeAd.destroy();
            return;
        }
        // Destroy the previously loaded ad.
        if (screen.nativeAd != null) {
            screen.nativeAd.destroy();
        }
        // Loading has succeeded, so the controls SpalshScreen hid become usable.
        screen.startButton.setVisibility(View.VISIBLE);
        screen.logoView.setVisibility(View.VISIBLE);
        Picasso.get().load(R.drawable.ic_launcher).into(screen.logoView);

        CardView adPlaceholder = screen.findViewById(R.id.fl_adplaceholder);
        // Inflated with no parent; it joins the card only once fully bound.
        NativeAdView adView = (NativeAdView) screen.getLayoutInflater().inflate(R.layout.layout_native_ad, null);

        // Each asset view is registered with the ad view here, before setNativeAd below binds the
        // ad to them.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // The headline is filled unconditionally; the other assets depend on what the ad supplies.
        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // With a star rating, the body text is shown in the headline instead of the body view
        if (unifiedNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            adView.getBodyView().setVisibility(View.GONE);
            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getBody());
        }

        // The ad's main image or video goes to the media view.
        adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());
        adView.setNativeAd(unifiedNativeAd);

        // Kept so the next loaded ad or onDestroy can destroy this one.
        screen.nativeAd = unifiedNativeAd;
        // Place the ad in the layout
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);
    }
}
