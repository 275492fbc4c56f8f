package com.SolleRix.LearnArabic.Numbers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * The finish dialog's restart button: opens a fresh quiz in place of this one.
 */
public final class RestartClickListener implements View.OnClickListener {
    public final LearnNumberCount quiz;
    public final Dialog dialog;

    public RestartClickListener(LearnNumberCount quiz, Dialog dialog) {
        this.quiz = quiz;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        quiz.startActivity(new Intent(quiz, LearnNumberCount.class));
        quiz.finish();
    }
}
