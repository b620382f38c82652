/*
 * Checks through the package manager whether a package is installed, with overloads that default
 * the package name and the context.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;

// Whether an app is installed on the device; without a package name, the companion social-network app.
public final class AppInstallChecker {
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    private AppInstallChecker() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            // Flags 0 request only basic info; an absent package throws NameNotFoundException,
            // which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(Context context) {
        return isInstalled(context, FACEBOOK_PACKAGE);
    }

    public static boolean isInstalled() {
        // Reads the AppContext field directly rather than get(), so it returns false when no
        // context has been set yet.
        return isInstalled(AppContext.context);
    }
}
