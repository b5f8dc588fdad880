package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's ContextCompat, which no registry here serves: hands on to
 * the platform's own permission check, as zxing-android-embedded's CaptureManager calls it.
 */
public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        // This needs API 23; the support library's version uses checkPermission, which works on
        // any API level.
        return context.checkSelfPermission(permission);
    }
}
