/*
 * Click listener that closes the dialog it was built with; the no button of the exit dialog in
 * Letters uses it.
 */
package com.SolleRix.LearnArabic.Letters;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
