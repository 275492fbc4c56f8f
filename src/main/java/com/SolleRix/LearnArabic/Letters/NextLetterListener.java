package com.SolleRix.LearnArabic.Letters;

import android.media.MediaPlayer;

/**
 * Allows answers once the question's letter sound has ended.
 */
public final class NextLetterListener implements MediaPlayer.OnCompletionListener {
    public final LetterTest test;

    public NextLetterListener(LetterTest test) {
        this.test = test;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        test.canAnswer = true;
    }
}
