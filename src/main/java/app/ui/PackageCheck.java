/*
 * Asks the package manager for the named package; a NameNotFoundException means it is not
 * installed, so the answer is false.
 */
package app.ui;

import android.content.pm.PackageManager;

// Whether another app is installed on the device.
public final class PackageCheck {
    private PackageCheck() {
    }

    public static boolean isInstalled(String packageName) {
        try {
            AppContext.get().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
