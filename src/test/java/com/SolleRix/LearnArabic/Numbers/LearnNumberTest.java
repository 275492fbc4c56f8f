/*
 * Checks the number screen under Robolectric: a number's picture turns in, then its rows appear
 * one at a time, each with the sound of its count. The arrows step through the numbers 1 to 10 and
 * wrap around at the ends. Tests read the fields no, numberRowIds and mediaPlayer directly and
 * time each stage with Device.wait.
 */
package com.SolleRix.LearnArabic.Numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.SolleRix.LearnArabic.Device;
import com.SolleRix.LearnArabic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LearnNumberTest {
    /**
     * Rows 0 to shown−1 must be visible and the rest invisible; for example, shown 2 means rows 0
     * and 1 only.
     */
    private static void assertRowsShown(LearnNumber screen, int shown) {
        for (int i = 0; i < 10; i++) {
            assertEquals(i < shown ? View.VISIBLE : View.INVISIBLE,
                    screen.findViewById(screen.numberRowIds[i]).getVisibility());
        }
    }

    private static int picture(LearnNumber screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.imgletter)).getDrawable()).getCreatedFromResId();
    }

    private static int sound(LearnNumber screen) {
        return shadowOf(screen.mediaPlayer).getSourceResId();
    }

    /**
     * Picks a control by its position among btnLeft's siblings, so it depends on the layout's
     * child order.
     */
    private static View button(LearnNumber screen, int index) {
        return ((ViewGroup) screen.findViewById(R.id.btnLeft).getParent()).getChildAt(index);
    }

    @Test
    public void numberTurnsThenItsRowsAppearOneByOneWithTheirSounds() {
        Device.switchOn();
        LearnNumber screen = Robolectric.buildActivity(LearnNumber.class).setup().get();
        // After 1000 ms the picture is num1 and still animating, with no rows yet; the first row
        // and num_1 come within another 1000 ms.
        Device.wait(1000);
        assertEquals(R.drawable.num1, picture(screen));
        assertNotNull(screen.findViewById(R.id.imgletter).getAnimation());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnRight).getVisibility());
        Device.wait(50);
        assertRowsShown(screen, 0);
        Device.wait(1000);
        assertRowsShown(screen, 1);
        assertEquals(R.raw.num_1, sound(screen));

        // Index 0 moves to number 2: row 1 arrives by 1050 ms with num_1, row 2 about 550 ms later
        // with num_2, and no third row follows.
        button(screen, 0).performClick();
        assertEquals(R.drawable.num2, picture(screen));
        Device.wait(1050);
        assertRowsShown(screen, 1);
        assertEquals(R.raw.num_1, sound(screen));
        Device.wait(550);
        assertRowsShown(screen, 2);
        assertEquals(R.raw.num_2, sound(screen));
        Device.wait(600);
        assertRowsShown(screen, 2);

        // Index 1 replays the count from num_1 and reaches num_2 within 600 ms.
        button(screen, 1).performClick();
        assertEquals(R.raw.num_1, sound(screen));
        Device.wait(600);
        assertEquals(R.raw.num_2, sound(screen));
    }

    @Test
    public void arrowsStepAndWrap_hidingAtTheEnds() {
        Device.switchOn();
        LearnNumber screen = Robolectric.buildActivity(LearnNumber.class).setup().get();
        View left = screen.findViewById(R.id.btnLeft);
        View right = screen.findViewById(R.id.btnRight);
        Device.wait(1000);
        // Right counts down and left counts up, each wrapping between 1 and 10. The arrow that
        // points past an end is hidden there (left at 10, right at 1), but performClick still
        // reaches it.
        right.performClick();
        assertEquals(10, screen.no);
        assertEquals(R.drawable.num10, picture(screen));
        assertEquals(R.raw.num_10, sound(screen));
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        right.performClick();
        assertEquals(R.drawable.num9, picture(screen));
        assertEquals(View.VISIBLE, left.getVisibility());
        left.performClick();
        left.performClick();
        assertEquals(1, screen.no);
        assertEquals(R.drawable.num1, picture(screen));
        assertEquals(View.INVISIBLE, right.getVisibility());
    }

    @Test
    public void backClosesAfterStartUp_andComingBackReplaysTheNumber() {
        Device.switchOn();
        ActivityController<LearnNumber> controller = Robolectric.buildActivity(LearnNumber.class).setup();
        LearnNumber screen = controller.get();
        // The back control is child 4 of the picture's parent, found by position.
        View back = ((ViewGroup) screen.findViewById(R.id.imgletter).getParent()).getChildAt(4);
        back.performClick();
        assertFalse(screen.isFinishing());

        Device.wait(1000);
        screen.findViewById(R.id.btnLeft).performClick();
        Device.wait(3000);
        // Pausing releases the player, and resuming replays number 2 starting from no rows.
        controller.pause();
        assertNull(screen.mediaPlayer);
        controller.resume();
        assertEquals(R.raw.num_2, sound(screen));
        assertRowsShown(screen, 0);
        Device.wait(1050);
        assertRowsShown(screen, 1);
        // The system back key leaves the screen open; the back control closes it once startup has
        // passed.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}
