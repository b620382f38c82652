/*
 * Static wrappers over the runtime-permission calls of Context and Activity, plus a check for API
 * level 23 (Android 6.0) and up, where permissions are granted at run time.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Runtime permission checks and requests. */
public class PermissionUtils {

    public static boolean isRuntimePermissionNeeded() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasPermission(Context context, String permission) {
        // checkSelfPermission and requestPermissions exist only from API 23, which
        // isRuntimePermissionNeeded tests.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
