/*
 * Stand-in for the Android support library's android.support.v4.app.FragmentActivity: only the
 * Activity it extends is used.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
