/*
 * Static accessors for the app's version, the Android ID, the default locale's language and the
 * layout direction. Most of them read through the context in AppContextHolder, so that context
 * must be set before they are called.
 */
package app.ui2;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.View;

import java.util.Locale;

public class DeviceInfo {
    public static int getVersionCode() {
        // Returns 0 when the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = AppContextHolder.getAppContext().getPackageManager().getPackageInfo(AppContextHolder.getAppContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName() {
        // Returns an empty string when the package lookup fails.
        String versionName = "";
        try {
            versionName = AppContextHolder.getAppContext().getPackageManager().getPackageInfo(AppContextHolder.getAppContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return versionName;
    }

    public static String getAndroidId() {
        String result = Settings.Secure.getString(AppContextHolder.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return result;
    }

    public static String getLanguageCode() {
        // Uses the default locale, not the app's resources. For example, en_US gives "en" here,
        // and getLanguageName gives "English" when English is the default display language.
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    public static String getLanguageName() {
        Locale locale = Locale.getDefault();
        return locale.getDisplayLanguage();
    }

    public static boolean isRtlLayout() {
        // Reflects the current resource configuration, so it follows the locale that resources are
        // using right now.
        return AppContextHolder.getAppContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static String getPackageName2() {
        return AppContextHolder.getAppContext().getApplicationInfo().packageName;
    }

    /**
     * Builds a throwaway Configuration holding only the locale and asks for its layout direction.
     * For example, "ar" gives true and "en" gives false. Any exception is logged and the method
     * returns false.
     */
    public static boolean isRtlLocale(Locale locale) {
        boolean result = false;
        try {
            Configuration configuration = new Configuration();
            configuration.setLocale(locale);
            int dir = configuration.getLayoutDirection();

            result = dir == View.LAYOUT_DIRECTION_RTL;
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }
}
