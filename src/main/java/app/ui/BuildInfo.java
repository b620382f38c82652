/*
 * Reads the installed package's versionCode and, as a side effect, stores its versionName in a
 * static field.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The installed app's version, as its package says. */
public final class BuildInfo {
    public static String versionName;

    private BuildInfo() {
    }

    public static int getBuildNumber(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is filled only after getBuildNumber has succeeded once.
            versionName = info.versionName;
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package lookup fails; versionName then keeps its earlier value.
            return 0;
        }
    }
}
