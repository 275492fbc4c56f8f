package com.SolleRix.LearnArabic.Numbers;

import android.app.Dialog;
import android.view.View;

/**
 * The finish dialog's next button: closes the dialog and the quiz.
 */
public final class NextClickListener implements View.OnClickListener {
    public final LearnNumberCount quiz;
    public final Dialog dialog;

    public NextClickListener(LearnNumberCount quiz, Dialog dialog) {
        this.quiz = quiz;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        quiz.finish();
    }
}
