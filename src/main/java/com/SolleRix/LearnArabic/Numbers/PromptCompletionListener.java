package com.SolleRix.LearnArabic.Numbers;

import android.media.MediaPlayer;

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
