/*
 * Checks the rating screen under Robolectric. Tapping a star sets the rating and fills the stars
 * up to the tapped one, and the Ok, later and Back buttons below the stars decide what happens
 * next. Taps count only once 1000 ms have passed after setup. A rating of 4 or 5 opens the store
 * app, or the web page if no app resolves that intent, while a rating of 3 only thanks the user
 * and closes.
 */
package com.SolleRix.LearnArabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateTest {
    private static final int[] STARS = {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};

    private static Rate open() {
        Rate rate = Robolectric.buildActivity(Rate.class).setup().get();
        Device.wait(1000);
        return rate;
    }

    /**
     * True once a rating has been submitted: the "rate" key of the "Rate" preferences file, false
     * when the key is absent.
     */
    private static boolean rated() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Rate", Context.MODE_PRIVATE)
                .getBoolean("rate", false);
    }

    /** Taps the button under the stars: 0 is Ok, 1 later and 2 Back. */
    private static void tap(Rate rate, int button) {
        // The button row is child 1 of the star row's parent, so this depends on that layout
        // order.
        ViewGroup stars = (ViewGroup) rate.findViewById(R.id.star_1).getParent();
        ((ViewGroup) ((ViewGroup) stars.getParent()).getChildAt(1)).getChildAt(button).performClick();
    }

    @Test
    public void starsFillUpToTheTappedOne_onlyOnceTheTimerHasRun() {
        // Before the timer runs, star and later taps do nothing: the rating stays 0 and the screen
        // stays open.
        Rate rate = Robolectric.buildActivity(Rate.class).setup().get();
        rate.findViewById(R.id.star_5).performClick();
        tap(rate, 1);
        assertEquals(0, rate.rating);
        assertFalse(rate.isFinishing());

        Device.wait(1000);
        rate.findViewById(R.id.star_3).performClick();
        assertEquals(3, rate.rating);
        for (int i = 0; i < STARS.length; i++) {
            ImageView star = rate.findViewById(STARS[i]);
            assertEquals(i < 3 ? R.drawable.star1 : R.drawable.star,
                    shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        rate.onBackPressed();
        assertFalse(rate.isFinishing());
    }

    @Test
    public void okWithoutAStarAsksForOne_andALowRatingThanksAndCloses() {
        Rate rate = open();
        tap(rate, 0);
        // Ok with a rating of 0 shows a toast, stays open and saves nothing.
        assertEquals("يرجى ادخال تقييم", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());
        assertFalse(rated());

        rate.findViewById(R.id.star_3).performClick();
        tap(rate, 0);
        assertEquals("شكرا على تقييمك", ShadowToast.getTextOfLatestToast());
        assertTrue(rated());
        assertTrue(rate.isFinishing());
        assertNull(shadowOf(rate).getNextStartedActivity());
    }

    @Test
    public void highRatingOpensTheStoreApp_orElseTheWebPage() {
        Rate rate = open();
        rate.findViewById(R.id.star_4).performClick();
        tap(rate, 0);
        assertTrue(rated());
        assertTrue(rate.isFinishing());
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.SolleRix.LearnArabic"), store.getData());
        assertEquals("com.android.vending", store.getPackage());

        // With activity checking on, starting an intent that no installed app resolves throws. The
        // market intent therefore fails and the screen falls back to the web address, which is
        // registered to a fake browser here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.SolleRix.LearnArabic"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        rate = open();
        rate.findViewById(R.id.star_5).performClick();
        tap(rate, 0);
        assertEquals(web.getData(), shadowOf(rate).getNextStartedActivity().getData());
        assertTrue(rate.isFinishing());
    }

    @Test
    public void laterAndBackClose() {
        Rate rate = open();
        tap(rate, 1);
        assertTrue(rate.isFinishing());
        rate = open();
        tap(rate, 2);
        assertTrue(rate.isFinishing());
    }
}
