/*
 * Answers device and app questions through PackageManager, ActivityManager and the SDK level, each
 * as a static call that keeps no state. The install checks route through isPackageInstalled, which
 * counts a lookup that throws NameNotFoundException as not installed. getVersionCode falls back
 * the same way, to 0. isEnabled only defers to isAvailable, which looks at nothing but the SDK
 * level.
 */
package app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

// Checks what the device offers: installed apps, this app's version, and background restrictions.
public final class IgtvAvailabilityUtils {
    private IgtvAvailabilityUtils() {
    }

    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            // Flags of 0 ask for no extra package details, because only whether the lookup
            // succeeds matters here.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Activity activity, String packageName) {
        // A null activity gives false before any lookup is made.
        return activity != null && isPackageInstalled(activity.getPackageManager(), packageName);
    }

    public static boolean isInstalled(Context context) {
        // Asks about the running app's own package name.
        return isPackageInstalled(context.getPackageManager(), context.getPackageName());
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for "unknown" when the app's own package can't be looked up.
            return 0;
        }
    }

    public static boolean isRestricted(Context context) {
        // isBackgroundRestricted exists only from API 28 (P), so older devices report unrestricted
        // instead of calling it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager also counts as unrestricted.
        return manager != null && manager.isBackgroundRestricted();
    }

    public static boolean isAvailable(Context context) {
        // The context is ignored; the answer depends only on the device running Lollipop (API 21)
        // or newer.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isEnabled(Context context) {
        return isAvailable(context);
    }
}
