/*
 * Exercises the letter quiz. After the start delay it shows the first letter of a random sequence,
 * plays that letter's sound and offers three choices, one of them tagged correct. Answers count
 * only after the question sound ends. A wrong answer replays the question, and a right answer
 * moves to the next letter in the sequence. After 29 answers a dialog with stars appears. The
 * helpers read the quiz's public fields and the player's shadow, and every wait runs on the Device
 * clock, so each sound ends after a known time.
 */
package com.SolleRix.LearnArabic.Letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LetterTestTest {
    private static final int[] CHOICES = {R.id.button1, R.id.button2, R.id.button3};

    private static LetterTest started() {
        Device.switchOn();
        // Two seconds covers the one-second start timer and leaves the question sound still
        // playing.
        LetterTest test = Robolectric.buildActivity(LetterTest.class).setup().get();
        Device.wait(2000);
        return test;
    }

    private static int sound(LetterTest test) {
        return shadowOf(test.mediaPlayer).getSourceResId();
    }

    private static int raw(LetterTest test, String name) {
        return test.getResources().getIdentifier(name, "raw", test.getPackageName());
    }

    /** Taps the right or a wrong choice and lets its sound end. */
    private static void answer(LetterTest test, boolean right) {
        for (int id : CHOICES) {
            ImageView choice = test.findViewById(id);
            // The tags decide which choice is right. The first choice whose tag matches the wanted
            // answer is tapped, its feedback sound is checked, and that sound is then allowed to
            // end.
            if (choice.getTag().equals("correct") == right) {
                choice.performClick();
                assertEquals(right ? R.raw.correct : R.raw.wrong, sound(test));
                Device.wait(Device.SOUND_MS);
                return;
            }
        }
    }

    @Test
    public void questionShowsTheLetterAndItsSound_andAnswersCountOnceItEnds() {
        LetterTest test = started();
        // For letter 7, say, the big picture is ar_a7 and the sound is l7. The choice tagged
        // correct shows letterImageIds[6], because that array is indexed from zero while letters
        // count from one.
        int letter = test.sequence[0];
        assertEquals(letter, test.currentLetter);
        assertNotNull(test.adView);
        ImageView big = test.findViewById(R.id.imgletter);
        assertEquals(test.getResources().getIdentifier("ar_a" + letter, "drawable", test.getPackageName()),
                shadowOf(((BitmapDrawable) big.getDrawable()).getBitmap()).getCreatedFromResId());
        assertEquals(raw(test, "l" + letter), sound(test));
        int rightImage = 0;
        for (int id : CHOICES) {
            ImageView choice = test.findViewById(id);
            if (choice.getTag().equals("correct")) {
                rightImage = shadowOf(choice.getDrawable()).getCreatedFromResId();
            }
        }
        assertEquals(test.letterImageIds[letter - 1], rightImage);

        // A tap while the question sound is playing keeps that sound. Only when the sound ends
        // does canAnswer become true.
        test.findViewById(R.id.button1).performClick();
        assertEquals(raw(test, "l" + letter), sound(test));
        Device.wait(Device.SOUND_MS);
        assertTrue(test.canAnswer);

        // Tapping the big letter plays its ar_a sound instead of the question sound.
        big.performClick();
        assertEquals(raw(test, "ar_a" + letter), sound(test));

        // A wrong answer keeps the same letter and, after its feedback sound, replays the
        // question. Only once that sound has ended does a right answer move the quiz on to
        // sequence[1].
        answer(test, false);
        assertEquals(letter, test.currentLetter);
        assertEquals(raw(test, "l" + letter), sound(test));
        Device.wait(Device.SOUND_MS);
        answer(test, true);
        assertEquals(test.sequence[1], test.currentLetter);
        assertEquals(raw(test, "l" + test.sequence[1]), sound(test));
    }

    @Test
    public void after29AnswersTheFinishDialogShowsThreeStars_andRestartOpensAFreshTest() {
        LetterTest test = started();
        // Each round first waits for the previous sound to end. Answers alternate starting with a
        // right one, so 15 of the 29 are right, and all stars are still expected to be visible.
        for (int i = 0; i < 29; i++) {
            Device.wait(Device.SOUND_MS);
            answer(test, i % 2 == 0);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        for (int id : test.starIds) {
            assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
        }
        // Restart must dismiss the dialog, start a fresh LetterTest and finish this one.
        dialog.findViewById(R.id.restart).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(test.isFinishing());
        Intent fresh = shadowOf(test).getNextStartedActivity();
        assertEquals(LetterTest.class.getName(), fresh.getComponent().getClassName());
    }

    @Test
    public void nextClosesTheFinishedTest_andBackClosesOnceStarted() {
        Device.switchOn();
        LetterTest test = Robolectric.buildActivity(LetterTest.class).setup().get();
        // Back is the fourth child of the big letter's parent. It is still ignored one second
        // after setup, and closes the quiz once it has been started for two seconds.
        View back = ((ViewGroup) test.findViewById(R.id.imgletter).getParent()).getChildAt(3);
        back.performClick();
        test.onBackPressed();
        Device.wait(1000);
        back.performClick();
        assertFalse(test.isFinishing());

        Device.wait(1000);
        // Next on the finish dialog finishes the quiz without starting another activity.
        test.showFinishDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.next).performClick();
        assertTrue(test.isFinishing());
        assertNull(shadowOf(test).getNextStartedActivity());

        test = started();
        ((ViewGroup) test.findViewById(R.id.imgletter).getParent()).getChildAt(3).performClick();
        assertTrue(test.isFinishing());
    }

    @Test
    public void leavingWhileTheQuestionPlaysAsksItAgainOnReturn() {
        Device.switchOn();
        ActivityController<LetterTest> controller = Robolectric.buildActivity(LetterTest.class).setup();
        Device.wait(2000);
        LetterTest test = controller.get();
        // Pausing and resuming while the question plays restarts the same letter's question sound,
        // and answers open up once it ends.
        controller.pause().resume();
        assertEquals(raw(test, "l" + test.currentLetter), sound(test));
        Device.wait(Device.SOUND_MS);
        assertTrue(test.canAnswer);
    }

    @Test
    public void withoutSoundAnswersStillMoveTheTestOn() {
        // Device.switchOn is not called here, so sounds are given no length. The quiz is expected
        // to accept answers at once, and a right answer moves straight on with canAnswer still
        // true.
        LetterTest test = Robolectric.buildActivity(LetterTest.class).setup().get();
        Device.wait(2000);
        assertTrue(test.canAnswer);
        for (int id : CHOICES) {
            if (test.findViewById(id).getTag().equals("correct")) {
                test.findViewById(id).performClick();
                break;
            }
        }
        assertEquals(test.sequence[1], test.currentLetter);
        assertTrue(test.canAnswer);
    }
}
