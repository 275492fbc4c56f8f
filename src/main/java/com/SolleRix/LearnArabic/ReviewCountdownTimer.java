package com.SolleRix.LearnArabic;

import android.os.CountDownTimer;

/**
 * Lets the rating dialog take taps one second after it resumes.
 */
public final class ReviewCountdownTimer extends CountDownTimer {
    public final Rate rate;

    public ReviewCountdownTimer(Rate rate) {
        super(1000L, 1);
        this.rate = rate;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        rate.ready = true;
    }
}
