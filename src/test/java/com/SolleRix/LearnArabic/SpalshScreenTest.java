/*
 * Checks the splash screen's start button, logo and native ad card against the ad stubs, whose
 * loads answer after 100 ms. A failed load, or being offline, reveals the start button and the
 * logo. A served ad is bound into the card, and a later ad replaces it there.
 */
package com.SolleRix.LearnArabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.SolleRix.LearnArabic.Letters.Letters;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpalshScreenTest {
    /**
     * Device.launch gives the manifest's launcher activity, which these tests expect to be the
     * splash screen.
     */
    private SpalshScreen launch() throws Exception {
        return (SpalshScreen) Device.launch();
    }

    @Test
    public void failedAdShowsStartAndLogo_andStartOpensLettersAlone() throws Exception {
        SpalshScreen screen = launch();
        assertEquals(View.GONE, screen.startButton.getVisibility());
        assertEquals(View.GONE, screen.logoView.getVisibility());

        // 100 ms is the stub ad loader's answer delay, so by then the load has failed and the
        // hidden views show.
        Device.wait(100);
        assertEquals(View.VISIBLE, screen.startButton.getVisibility());
        assertEquals(View.VISIBLE, screen.logoView.getVisibility());
        assertEquals(R.drawable.ic_launcher, shadowOf(screen.logoView.getDrawable()).getCreatedFromResId());

        screen.startButton.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Letters.class.getName(), next.getComponent().getClassName());
        // Both flags and no others, so Letters starts on a cleared task with nothing behind it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
    }

    @Test
    public void offlineShowsAtOnceAndAsksForNoAd() throws Exception {
        Device.offline();
        // An ad is queued so that any request would receive it, and the empty card then shows that
        // none was asked for. The finally block clears the stub's static queue so later tests do
        // not receive the ad.
        AdLoader.serveNext(new NativeAd("unseen", null, null, null, null, null));
        try {
            SpalshScreen screen = launch();
            assertEquals(View.VISIBLE, screen.startButton.getVisibility());
            assertEquals(View.VISIBLE, screen.logoView.getVisibility());
            Device.wait(100);
            assertEquals(0, ((CardView) screen.findViewById(R.id.fl_adplaceholder)).getChildCount());
        } finally {
            AdLoader.serveNext(null);
        }
    }

    @Test
    public void loadedAdIsBoundIntoTheCard_andANewOneReplacesIt() throws Exception {
        NativeAd first = new NativeAd("Headline", "Body", null, null, null, null);
        AdLoader.serveNext(first);
        SpalshScreen screen = launch();
        Device.wait(100);
        CardView card = screen.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, card.getChildCount());
        NativeAdView adView = (NativeAdView) card.getChildAt(0);
        assertEquals("Headline", ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals("Body", ((TextView) adView.getBodyView()).getText().toString());
        // Fields the ad lacks (call to action, icon, star rating) have their views hidden.
        assertEquals(View.GONE, adView.getCallToActionView().getVisibility());
        assertEquals(View.GONE, adView.getIconView().getVisibility());
        assertEquals(View.GONE, adView.getStarRatingView().getVisibility());
        assertEquals(View.VISIBLE, screen.startButton.getVisibility());

        NativeAd second = new NativeAd("Other", "Rated body", "Install",
                new NativeAd.Image(new ColorDrawable(0xFF00FF00)), 4.0, null);
        // Delivering a second ad replaces the first: the card keeps one child, and the first ad's
        // headline reads null afterwards.
        new NativeAdPopulator(screen).onNativeAdLoaded(second);
        assertNull(first.getHeadline());
        assertEquals(1, card.getChildCount());
        adView = (NativeAdView) card.getChildAt(0);
        // With a star rating present, the headline view shows the body text and the body view is
        // hidden.
        assertEquals("Rated body", ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals(View.GONE, adView.getBodyView().getVisibility());
        assertEquals("Install", ((TextView) adView.getCallToActionView()).getText().toString());
        assertEquals(View.VISIBLE, adView.getIconView().getVisibility());
        assertEquals(4.0f, ((RatingBar) adView.getStarRatingView()).getRating(), 0f);
    }
}
