/*
 * Drives the two tracing screens under Robolectric with native graphics, so that drawing produces
 * real pixels that can be read back. Each trace run builds a screen and lets the Device clock run
 * until the drawing view takes the placeholder's place. It then checks the guide picture, the
 * loaded sound, the four paint colours, the arrows and the back button. Every check that reads the
 * drawing view runs only after enough clock time has passed for it to be laid out. A screen whose
 * drawing area has zero width is expected to close itself instead.
 */
package com.SolleRix.LearnArabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {
    /**
     * The three arrays run in parallel: the i-th colour button is expected to paint with the i-th
     * colour resource and to show the i-th name as a toast.
     */
    private static final int[] COLOURS = {R.id.red, R.id.green, R.id.blue, R.id.black};
    private static final int[] PAINTS = {R.color.red, R.color.green, R.color.blue, R.color.black};
    private static final String[] NAMES = {"أحمر", "أخضر", "أزرق", "أسود"};

    /** The pixel in the middle of the drawing view and the one at (60, 50), which a stroke covers. */
    private static int[] pixels(View view) {
        // Renders the view into an off-screen bitmap of its own size. Index 0 is the centre, which
        // is compared with the guide picture. Index 1 is the pixel at (60, 50), which lies on the
        // line that stroke draws.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return new int[] {shot.getPixel(view.getWidth() / 2, view.getHeight() / 2), shot.getPixel(60, 50)};
    }

    private static void stroke(View view) {
        // Sends one down, two moves and one up, all at y 50 and one millisecond apart. The line
        // runs from x 20 to x 140, so it passes through x 60, the second pixel that pixels reads.
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] xs = {20, 80, 140, 140};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, actions[i], xs[i], 50, 0));
        }
    }

    private static int raw(Activity screen, String type, String name) {
        // Looks a resource up by name, so the format patterns in trace can name the n-th guide or
        // sound. getIdentifier returns 0 for an unknown name, and the comparison then fails.
        return screen.getResources().getIdentifier(name, type, screen.getPackageName());
    }

    private static int guide(Activity screen, String name) {
        // Only the decoded guide's top-left pixel is taken, and trace compares it with the drawing
        // view's centre pixel.
        return BitmapFactory.decodeResource(screen.getResources(), raw(screen, "drawable", name)).getPixel(0, 0);
    }

    private static int sound(Activity screen) {
        // Reads the activity's mediaPlayer field by reflection and asks its shadow which raw
        // resource it was loaded from.
        MediaPlayer player = ReflectionHelpers.getField(screen, "mediaPlayer");
        return shadowOf(player).getSourceResId();
    }

    /** The drawing view, laid out, in the placeholder's place. */
    private static View drawing(Activity screen) {
        // Twenty milliseconds lets the posted layout run. The view is then reached by position, as
        // the first child of the second child of the ad view's parent, because its placeholder id
        // is gone by then.
        Device.wait(20);
        return ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.adView).getParent()).getChildAt(1)).getChildAt(0);
    }

    private static void trace(Class<? extends Activity> type, int count, String guide, String sound) {
        Device.switchOn();
        Activity screen = Robolectric.buildActivity(type).setup().get();
        // The back button is the fourth child of the next arrow's parent.
        View back = ((ViewGroup) screen.findViewById(R.id.nextId).getParent()).getChildAt(3);
        View previous = screen.findViewById(R.id.prevId);
        View next = screen.findViewById(R.id.nextId);
        // A back tap during the start-up delay must not close the screen.
        back.performClick();
        assertFalse(screen.isFinishing());

        // After half a second the placeholder with drawingViewId has been replaced. The first
        // guide and the first sound are then loaded, and the previous arrow starts disabled at
        // half opacity.
        Device.wait(500);
        assertNull(screen.findViewById(R.id.drawingViewId));
        View view = drawing(screen);
        assertEquals(guide(screen, String.format(guide, 1)), pixels(view)[0]);
        assertEquals(raw(screen, "raw", String.format(sound, 1)), sound(screen));
        assertFalse(previous.isClickable());
        assertEquals(0.5f, previous.getAlpha(), 0f);

        // Each colour tap must toast its name, and the next stroke must appear in that colour at
        // (60, 50).
        for (int i = 0; i < COLOURS.length; i++) {
            screen.findViewById(COLOURS[i]).performClick();
            assertEquals(NAMES[i], ShadowToast.getTextOfLatestToast());
            stroke(view);
            assertEquals(screen.getResources().getColor(PAINTS[i]), pixels(view)[1]);
        }
        // Play rebuilds the drawing view, so it is fetched again. The stroke pixel then shows the
        // guide colour again, so the drawing was cleared, and the first sound is reloaded.
        screen.findViewById(R.id.playId).performClick();
        view = drawing(screen);
        assertEquals(guide(screen, String.format(guide, 1)), pixels(view)[1]);
        assertEquals(raw(screen, "raw", String.format(sound, 1)), sound(screen));

        // count minus one taps reach the last item, where next is disabled and faded and previous
        // is enabled. One previous tap then goes back to item count - 1.
        for (int i = 1; i < count; i++) {
            next.performClick();
        }
        assertEquals(guide(screen, String.format(guide, count)), pixels(drawing(screen))[0]);
        assertEquals(raw(screen, "raw", String.format(sound, count)), sound(screen));
        assertFalse(next.isClickable());
        assertEquals(0.5f, next.getAlpha(), 0f);
        assertTrue(previous.isClickable());
        previous.performClick();
        assertEquals(guide(screen, String.format(guide, count - 1)), pixels(drawing(screen))[0]);
        assertEquals(raw(screen, "raw", String.format(sound, count - 1)), sound(screen));

        // The system back key never closes the screen here; only the on-screen back button does,
        // once the delay is over.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void letterTracing() {
        // The patterns are filled in with the item number, so item 5 gives
        // capital_letters_stroke_05 and char5_ar, across 28 items.
        trace(DrawingLetters.class, 28, "capital_letters_stroke_%02d", "char%d_ar");
    }

    @Test
    public void numberTracing() {
        // Ten items, so item 3 gives painte_a3 and num_3.
        trace(DrawingNumbers.class, 10, "painte_a%d", "num_%d");
    }

    @Test
    public void aDrawingAreaWithNoWidthClosesTheScreen() {
        // The width is set to zero before the delayed setup runs, and both screens are expected to
        // be finishing by 520 ms.
        for (Class<? extends Activity> type : Arrays.asList(DrawingLetters.class, DrawingNumbers.class)) {
            Device.switchOn();
            Activity screen = Robolectric.buildActivity(type).setup().get();
            screen.findViewById(R.id.drawingViewId).getLayoutParams().width = 0;
            Device.wait(520);
            assertTrue(screen.isFinishing());
        }
    }
}
