/*
 * Checks the letter songs screen against the Device clock. After one second it plays letter 1 with
 * its two pictures, and it moves to the next letter each time a sound ends. The arrows step
 * between letters and wrap at both ends, repeat keeps a single letter looping, and a pause
 * releases the player. The tests read the activity's letterNumber and mediaPlayer fields and ask
 * Robolectric's shadows which resource each picture and sound came from.
 */
package com.SolleRix.LearnArabic.Letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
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
public class LetterAnashedTest {
    private static int image(LetterAnashed songs, int id) {
        ImageView view = songs.findViewById(id);
        // Works only while the ImageView holds a BitmapDrawable; the shadow reports the drawable
        // resource the bitmap was decoded from.
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    /**
     * Checks the letter number, both pictures and the sound together, so a screen that updates
     * only some of them fails.
     */
    private static void assertShows(LetterAnashed songs, int letter, int ip, int ad, int sound) {
        assertEquals(letter, songs.letterNumber);
        assertEquals(ip, image(songs, R.id.imgletter));
        assertEquals(ad, image(songs, R.id.letterIage));
        assertEquals(sound, shadowOf(songs.mediaPlayer).getSourceResId());
    }

    @Test
    public void lettersPlayInTurn_andTheArrowsStepAndWrap() {
        Device.switchOn();
        LetterAnashed songs = Robolectric.buildActivity(LetterAnashed.class).setup().get();
        View left = songs.findViewById(R.id.btnLeft);
        View right = songs.findViewById(R.id.btnRight);
        // Taps during the first second do nothing, and no player exists yet.
        left.performClick();
        assertNull(songs.mediaPlayer);

        // At one second letter 1 plays, the banner exists and the right arrow is hidden. When its
        // sound ends, after Device.SOUND_MS, letter 2 starts on its own.
        Device.wait(1000);
        assertShows(songs, 1, R.drawable.ip1, R.drawable.ad1, R.raw.lettersnd1);
        assertNotNull(songs.adView);
        assertEquals(View.INVISIBLE, right.getVisibility());
        Device.wait(Device.SOUND_MS);
        assertShows(songs, 2, R.drawable.ip2, R.drawable.ad2, R.raw.lettersnd2);

        // Right counts down and wraps: from 2, two taps give 1 and then 28. At 28 the left arrow
        // is hidden, and left counts up, wrapping 28 to 1 and then going on to 2.
        right.performClick();
        right.performClick();
        assertShows(songs, 28, R.drawable.ip28, R.drawable.ad28, R.raw.lettersnd28);
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        left.performClick();
        assertShows(songs, 1, R.drawable.ip1, R.drawable.ad1, R.raw.lettersnd1);
        left.performClick();
        assertShows(songs, 2, R.drawable.ip2, R.drawable.ad2, R.raw.lettersnd2);
        assertEquals(View.VISIBLE, left.getVisibility());
    }

    @Test
    public void repeatOffKeepsTheLetterPlaying_andItsIconShowsTheState() {
        Device.switchOn();
        LetterAnashed songs = Robolectric.buildActivity(LetterAnashed.class).setup().get();
        Device.wait(1000);
        // Repeat is the second child of the arrows' parent. While it is on, its icon is repeat1,
        // and every end restarts letter 1 with the same pictures and sound.
        View repeat = ((ViewGroup) songs.findViewById(R.id.btnLeft).getParent()).getChildAt(1);
        repeat.performClick();
        assertEquals(R.drawable.repeat1, shadowOf(repeat.getBackground()).getCreatedFromResId());
        for (int i = 0; i < 3; i++) {
            Device.wait(Device.SOUND_MS);
            assertShows(songs, 1, R.drawable.ip1, R.drawable.ad1, R.raw.lettersnd1);
            assertTrue(songs.mediaPlayer.isPlaying());
        }
        // Turning repeat off restores the plain icon, and the next end moves on to letter 2.
        repeat.performClick();
        assertEquals(R.drawable.repeat, shadowOf(repeat.getBackground()).getCreatedFromResId());
        Device.wait(Device.SOUND_MS);
        assertEquals(2, songs.letterNumber);
    }

    @Test
    public void backClosesAfterStartUp_leavingStopsTheSound_andReturningReplaysIt() {
        Device.switchOn();
        ActivityController<LetterAnashed> controller = Robolectric.buildActivity(LetterAnashed.class).setup();
        LetterAnashed songs = controller.get();
        View back = ((ViewGroup) songs.findViewById(R.id.imgletter).getParent()).getChildAt(4);
        // Both the back tap and the back key are ignored before the first second. After that,
        // pausing drops the player to null, and resuming replays the current letter.
        back.performClick();
        songs.onBackPressed();
        assertFalse(songs.isFinishing());

        Device.wait(1000);
        controller.pause();
        assertNull(songs.mediaPlayer);
        controller.resume();
        assertShows(songs, 1, R.drawable.ip1, R.drawable.ad1, R.raw.lettersnd1);
        assertTrue(songs.mediaPlayer.isPlaying());
        // The key still does not close the screen; only the back button, the fifth child of the
        // picture's parent, does.
        songs.onBackPressed();
        assertFalse(songs.isFinishing());
        back.performClick();
        assertTrue(songs.isFinishing());
    }
}
