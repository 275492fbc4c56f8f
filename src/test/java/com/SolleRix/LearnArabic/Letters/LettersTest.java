/*
 * Tests the Letters menu, whose buttons are found by position in the root layout. After a
 * one-second start, each button opens its lesson only once until the menu resumes. A held
 * interstitial is shown before the lesson, and a new one is requested afterwards. Back asks for
 * confirmation in a dialog, and the rating screen opens on return until a rating is stored. Native
 * ads show the visual they carry, and a failed load is retried. Ads are supplied through
 * serveNext, and the boolean rate in the Rate preferences marks a stored rating.
 */
package com.SolleRix.LearnArabic.Letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SolleRix.LearnArabic.Device;
import com.SolleRix.LearnArabic.DrawingLetters;
import com.SolleRix.LearnArabic.DrawingNumbers;
import com.SolleRix.LearnArabic.Numbers.LearnNumber;
import com.SolleRix.LearnArabic.Numbers.LearnNumberCount;
import com.SolleRix.LearnArabic.R;
import com.SolleRix.LearnArabic.Rate;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LettersTest {
    /**
     * Listed in button order: button i + 1 opens LESSONS[i], and button 7 is the exit button.
     */
    private static final Class<?>[] LESSONS = {LetterAnashed.class, LetterTest.class,
            LearnNumberCount.class, DrawingLetters.class, LearnNumber.class, DrawingNumbers.class};

    private static View button(Activity menu, int index) {
        // Returns the child at that index of the content view's first child, since the test looks
        // up no ids for the menu buttons.
        return ((ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees only what was
        // started since the previous call; null means nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void storeRated() {
        // commit writes at once, so a menu created afterwards already sees a stored rating and
        // skips the rating screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("Rate", Context.MODE_PRIVATE)
                .edit().putBoolean("rate", true).commit();
    }

    @Test
    public void eachButtonOpensItsLessonOnce_afterTheFirstSecond() {
        storeRated();
        ActivityController<Letters> controller = Robolectric.buildActivity(Letters.class).setup();
        Letters menu = controller.get();
        // A tap within the first second starts nothing.
        button(menu, 1).performClick();
        assertNull(started(menu));

        Device.wait(1000);
        // After a lesson opens, a second tap on the same button and a tap on another start nothing
        // until pause and resume. (i + 2) % 6 + 1 always picks a different lesson button; for
        // example, i = 4 gives button 1 while button 5 was used.
        for (int i = 0; i < LESSONS.length; i++) {
            button(menu, i + 1).performClick();
            assertEquals(LESSONS[i].getName(), started(menu));
            button(menu, i + 1).performClick();
            button(menu, (i + 2) % 6 + 1).performClick();
            assertNull(started(menu));
            controller.pause().resume();
        }
    }

    @Test
    public void heldInterstitialShowsFirst_thenTheLessonOpens_andANewOneIsRequested() {
        storeRated();
        // serveNext hands this ad to the next interstitial load, and by 1.1 s AdLoadCallback has
        // stored it in interstitialAd.
        InterstitialAd first = new InterstitialAd();
        InterstitialAd.serveNext(first);
        ActivityController<Letters> controller = Robolectric.buildActivity(Letters.class).setup();
        Letters menu = controller.get();
        Device.wait(1100);
        assertSame(first, menu.interstitialAd);

        // With an ad held, the lesson tap first starts AdActivity. Destroying that activity
        // dismisses the ad and clears interstitialAd, and only on resume does the menu start
        // LetterTest.
        button(menu, 2).performClick();
        Intent adScreen = shadowOf(menu).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), adScreen.getComponent().getClassName());
        controller.pause();
        Robolectric.buildActivity(AdActivity.class, adScreen).setup().pause().stop().destroy();
        assertNull(menu.interstitialAd);
        controller.resume();
        assertEquals(LetterTest.class.getName(), started(menu));

        // Resuming again requests a new interstitial, which is held within 100 ms.
        InterstitialAd second = new InterstitialAd();
        InterstitialAd.serveNext(second);
        controller.pause().resume();
        Device.wait(100);
        assertSame(second, menu.interstitialAd);
    }

    @Test
    public void backKeyAndBackButtonAskBeforeClosing() {
        Letters menu = Robolectric.buildActivity(Letters.class).setup().get();
        // The back key opens the exit dialog. Its first button closes the dialog and keeps the
        // menu open, while its second, labelled Yes, finishes the menu.
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(menu.getString(R.string.exite), ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        assertEquals(menu.getString(R.string.Yes), ((TextView) dialog.findViewById(R.id.dialogBtn2)).getText().toString());
        dialog.findViewById(R.id.dialogBtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        // Button 7 opens the same dialog, with its first button labelled No.
        button(menu, 7).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.No), ((TextView) dialog.findViewById(R.id.dialogBtn)).getText().toString());
        dialog.findViewById(R.id.dialogBtn2).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void rateOpensOnReturnUntilARatingIsStored() {
        // No rating is stored here, so the return from a lesson starts Rate.
        ActivityController<Letters> controller = Robolectric.buildActivity(Letters.class).setup();
        Letters menu = controller.get();
        Device.wait(1000);
        button(menu, 1).performClick();
        started(menu);
        controller.pause().resume();
        assertEquals(Rate.class.getName(), started(menu));

        // Rate takes taps only after a second. Once a star is chosen and confirmed, a rating is
        // stored, and later returns from a lesson start nothing.
        Rate rate = Robolectric.buildActivity(Rate.class).setup().get();
        Device.wait(1000);
        rate.findViewById(R.id.star_2).performClick();
        rate.Ok(null);
        controller.pause().resume();

        button(menu, 5).performClick();
        assertEquals(LearnNumber.class.getName(), started(menu));
        controller.pause().resume();
        assertNull(started(menu));
    }

    @Test
    public void offlineNeitherAdsNorRateAreAskedFor() {
        // With no active network, the served native ad is not shown and Rate is not started, even
        // though no rating is stored. The finally block clears the served ad so that later tests
        // do not receive it.
        Device.offline();
        AdLoader.serveNext(new NativeAd("unseen", null, null, null, null, null));
        try {
            ActivityController<Letters> controller = Robolectric.buildActivity(Letters.class).setup();
            Letters menu = controller.get();
            Device.wait(1000);
            assertEquals(0, menu.adContainer.getChildCount());
            button(menu, 1).performClick();
            started(menu);
            controller.pause().resume();
            assertNull(started(menu));
        } finally {
            AdLoader.serveNext(null);
        }
    }

    @Test
    public void nativeAdShowsOneVisual_andFailedLoadsAreRetriedThreeTimes() {
        // The first ad has an icon and an action, the second only media, and the third only text.
        // visible[i] and hidden[i] list the views expected to be shown and gone for ads[i].
        ColorDrawable picture = new ColorDrawable(0xFF0000FF);
        NativeAd[] ads = {
                new NativeAd("Icon", "Body", "Open", new NativeAd.Image(picture), null, () -> picture),
                new NativeAd("Media", "Body", null, null, null, () -> picture),
                new NativeAd("Text", "Body", null, null, null, null)};
        int[][] visible = {{R.id.ad_app_icon, R.id.ad_call_to_action}, {R.id.ad_media}, {R.id.ad_body}};
        int[][] hidden = {{}, {R.id.ad_app_icon, R.id.ad_call_to_action}, {R.id.ad_app_icon, R.id.ad_media}};
        NativeAdView adView = null;
        for (int i = 0; i < ads.length; i++) {
            AdLoader.serveNext(ads[i]);
            Letters menu = Robolectric.buildActivity(Letters.class).setup().get();
            Device.wait(100);
            assertEquals(View.VISIBLE, menu.adContainer.getVisibility());
            adView = (NativeAdView) menu.adContainer.getChildAt(0);
            assertEquals(ads[i].getHeadline(), ((TextView) adView.getHeadlineView()).getText().toString());
            for (int id : visible[i]) {
                assertEquals(View.VISIBLE, adView.findViewById(id).getVisibility());
            }
            for (int id : hidden[i]) {
                assertEquals(View.GONE, adView.findViewById(id).getVisibility());
            }
        }
        // Every ad carries the same body, so the last ad view shown is checked for it.
        assertEquals("Body", ((TextView) adView.getBodyView()).getText().toString());

        // Here no ad is served, so the load fails. Within a second adLoadRetries reaches 3, and
        // the container ends up gone.
        Letters menu = Robolectric.buildActivity(Letters.class).setup().get();
        Device.wait(1000);
        assertEquals(3, menu.adLoadRetries);
        assertEquals(View.GONE, menu.adContainer.getVisibility());
    }
}
