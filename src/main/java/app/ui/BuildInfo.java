package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;

// The installed build's number and version name, read from the package manager.
public final class BuildInfo {
    public static String versionName = "";

    public static String getBuildNumber(Context context) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
