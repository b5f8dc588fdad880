package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity, which no registry here serves: a plain
 * platform Activity. zxing-android-embedded's IntentIntegrator does not load without it.
 */
public class FragmentActivity extends Activity {
}
