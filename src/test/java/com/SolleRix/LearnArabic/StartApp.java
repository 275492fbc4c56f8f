/*
 * The printed outline comes from show, which walks the view tree depth first from the content view
 * and indents two spaces for each level.
 */
package com.SolleRix.LearnArabic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric from the manifest's launcher activity, lets two seconds pass
 * with every sound playing and ending, and prints what the screen displays (README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Device.switchOn();
        Activity activity = Device.launch();
        Device.wait(2000);
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        show(activity.findViewById(android.R.id.content), "");
    }

    private static void show(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children, so GONE or
        // INVISIBLE branches never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Views without an id print by class only; getResourceEntryName gives just the id's name,
        // without package or type.
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Any id not above 0 prints as "a picture", as happens for a drawable that was not loaded
        // from a resource.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            line.append(" showing ").append(image > 0 ? view.getResources().getResourceEntryName(image) : "a picture");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
