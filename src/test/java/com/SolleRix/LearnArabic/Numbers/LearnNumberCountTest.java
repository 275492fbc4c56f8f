/*
 * Drives the counting quiz under Robolectric and checks each stage of a question by the sound
 * loaded and by view visibility: the prompt, the count, the answer buttons and the finish dialog.
 * Tests call Device.wait in multiples of Device.SOUND_MS, counting one step for each sound. They
 * read and set the activity's package-visible fields (targetNumber, canAnswer, sequence,
 * markingIndex) directly, so renaming those fields breaks these tests.
 */
package com.SolleRix.LearnArabic.Numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.SolleRix.LearnArabic.Device;
import com.SolleRix.LearnArabic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LearnNumberCountTest {
    /**
     * The three answer buttons; option() expects each of them to show a whole number as its text.
     */
    private static final int[] OPTIONS = {R.id.button1, R.id.button2, R.id.button3};

    private static int sound(LearnNumberCount quiz) {
        return shadowOf(quiz.mediaPlayer).getSourceResId();
    }

    private static LearnNumberCount started() {
        Device.switchOn();
        LearnNumberCount quiz = Robolectric.buildActivity(LearnNumberCount.class).setup().get();
        // Startup is given 500 ms before the first prompt is checked; the third test shows that a
        // back tap before then is ignored.
        Device.wait(500);
        return quiz;
    }

    /** Lets the prompt and the count play out, one sound each. */
    private static void hearCount(LearnNumberCount quiz) {
        assertEquals(R.raw.num_how, sound(quiz));
        // One step for the prompt plus one for each counted item: a target of 3 waits 4 × SOUND_MS
        // before answers are allowed.
        Device.wait(Device.SOUND_MS * (quiz.targetNumber + 1));
        assertTrue(quiz.canAnswer);
    }

    /** The option that shows the target, or else a wrong one. */
    private static Button option(LearnNumberCount quiz, boolean right) {
        Button found = null;
        for (int id : OPTIONS) {
            Button option = quiz.findViewById(id);
            // A button matches when its equality with the target agrees with right. The last match
            // wins, and parseInt throws if a button's text is not a number.
            if ((Integer.parseInt(option.getText().toString()) == quiz.targetNumber) == right) {
                found = option;
            }
        }
        assertNotNull(found);
        return found;
    }

    @Test
    public void countAppearsWithWoo_thenAWrongAnswerMayBeRetriedAndARightOneMarksItsBox() {
        LearnNumberCount quiz = started();
        int target = quiz.targetNumber;
        assertEquals(R.raw.num_how, sound(quiz));
        assertFalse(quiz.canAnswer);
        Device.wait(Device.SOUND_MS);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.num1).getVisibility());
        assertEquals(R.raw.woo, sound(quiz));
        Device.wait(Device.SOUND_MS * target);
        assertTrue(quiz.canAnswer);
        // Exactly target of the ten count views are visible: for a target of 4, views 0 to 3 show
        // and views 4 to 9 stay invisible.
        for (int i = 0; i < 10; i++) {
            assertEquals(i < target ? View.VISIBLE : View.INVISIBLE,
                    quiz.findViewById(quiz.numberButtonIds[i]).getVisibility());
        }

        option(quiz, false).performClick();
        assertEquals(R.raw.wrong, sound(quiz));
        assertFalse(quiz.canAnswer);
        // A wrong answer locks the buttons for one sound and keeps the same target, so the
        // question can be retried.
        Device.wait(Device.SOUND_MS);
        assertTrue(quiz.canAnswer);
        assertEquals(target, quiz.targetNumber);

        ((ViewGroup) quiz.findViewById(R.id.num1).getParent().getParent()).getChildAt(3).performClick();
        assertEquals(R.raw.num_1, sound(quiz));
        Device.wait(Device.SOUND_MS * target);
        assertTrue(quiz.canAnswer);

        option(quiz, true).performClick();
        assertEquals(R.raw.correct, sound(quiz));
        ImageView box = quiz.findViewById(R.id.marking_box_1);
        assertEquals(R.drawable.marking_box_done, shadowOf(box.getDrawable()).getCreatedFromResId());
        Device.wait(Device.SOUND_MS);
        // One step after the right answer, the next target comes from sequence[1] and the prompt
        // starts again.
        assertEquals(quiz.sequence[1], quiz.targetNumber);
        assertEquals(R.raw.num_how, sound(quiz));
    }

    @Test
    public void tenRightAnswersShowTheFinishDialog_andRestartOpensAFreshQuiz() {
        LearnNumberCount quiz = started();
        // Each round waits out the count, answers right, then lets the correct sound finish before
        // the next prompt.
        for (int i = 0; i < 10; i++) {
            hearCount(quiz);
            option(quiz, true).performClick();
            Device.wait(Device.SOUND_MS);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        for (int id : quiz.starIds) {
            assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
        }
        dialog.findViewById(R.id.restart).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(quiz.isFinishing());
        Intent fresh = shadowOf(quiz).getNextStartedActivity();
        assertEquals(LearnNumberCount.class.getName(), fresh.getComponent().getClassName());
    }

    @Test
    public void nextClosesTheFinishedQuiz_andBackClosesAfterStartUp() {
        Device.switchOn();
        LearnNumberCount quiz = Robolectric.buildActivity(LearnNumberCount.class).setup().get();
        View back = ((ViewGroup) quiz.findViewById(R.id.num1).getParent().getParent()).getChildAt(6);
        // Right after setup, before the 500 ms pass, back does not close the quiz.
        back.performClick();
        assertFalse(quiz.isFinishing());
        Device.wait(500);
        // Jumping to thirdSequence with markingIndex 9 makes the next right answer the last one,
        // so the finish dialog follows it.
        quiz.sequence = quiz.thirdSequence;
        quiz.markingIndex = 9;
        quiz.showNextQuestion();
        hearCount(quiz);
        option(quiz, true).performClick();
        Device.wait(Device.SOUND_MS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.next).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(quiz.isFinishing());

        quiz = started();
        ((ViewGroup) quiz.findViewById(R.id.num1).getParent().getParent()).getChildAt(6).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void withoutSoundTheCountStillOpensTheAnswers() {
        // Without Device.switchOn, the answers open within 500 ms, a wrong answer does not lock
        // them, and a right one moves on to sequence[1] with no wait.
        LearnNumberCount quiz = Robolectric.buildActivity(LearnNumberCount.class).setup().get();
        Device.wait(500);
        assertTrue(quiz.canAnswer);
        option(quiz, false).performClick();
        assertTrue(quiz.canAnswer);
        option(quiz, true).performClick();
        assertEquals(quiz.sequence[1], quiz.targetNumber);
    }
}
