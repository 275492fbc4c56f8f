package com.SolleRix.LearnArabic.Letters;

import android.graphics.BitmapFactory;
import android.os.CountDownTimer;

import com.SolleRix.LearnArabic.R;

/**
 * Starts the letter test: the banner, back allowed, a sequence picked and the first question
 * shown. imgletter is seeded with a bitmap first, because showQuestion recycles the one it holds.
 */
public final class QuestionTimer extends CountDownTimer {
    public final LetterTest test;

    public QuestionTimer(LetterTest test) {
        super(1000L, 1);
        this.test = test;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        test.AdBanner();
        test.canExit = true;
        test.sequence = test.Random();
        test.letterImage.setImageBitmap(BitmapFactory.decodeResource(test.getResources(), R.drawable.ar_a1));
        test.showQuestion();
    }
}
