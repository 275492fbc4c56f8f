package unnamed;

import android.media.MediaPlayer;

import com.SolleRix.LearnArabic.Numbers.LearnNumberCount;

/**
 * When the counting prompt ends, reveals the count with the plain sound.
 */
public final class PromptCompletionListener implements MediaPlayer.OnCompletionListener {
    public final LearnNumberCount quiz;

    public PromptCompletionListener(LearnNumberCount quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        quiz.Numanimation(false);
    }
}
