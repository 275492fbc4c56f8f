package unnamed;

import android.media.MediaPlayer;

import com.SolleRix.LearnArabic.Letters.LetterTest;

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
