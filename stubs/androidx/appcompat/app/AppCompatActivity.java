// Stand-in for AndroidX AppCompat's AppCompatActivity, which Maven serves only as an AAR: a plain
// Activity, since the app calls nothing beyond Activity's own members.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
