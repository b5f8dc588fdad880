package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's ActivityCompat, which no registry here serves: hands on to
 * the platform's own permission request, as zxing-android-embedded's CaptureManager calls it.
 */
public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // This needs API 23; the support library's version also answers below API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
