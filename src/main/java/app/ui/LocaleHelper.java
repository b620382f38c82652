/*
 * Holds one process-wide locale override: while it is null the app follows the device's first
 * system locale, and otherwise it uses the chosen one. The getters read the override under the
 * class lock, and applyLocale pushes the resulting locale into a Resources configuration.
 */
package app.ui;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The app's language: the device locale unless the user picked another. */
public final class LocaleHelper {
    private static Locale appLocale;

    private LocaleHelper() {
    }

    public static Locale getDeviceLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static AppLanguage getDeviceLanguage() {
        return AppLanguage.forLocale(getDeviceLocale());
    }

    public static List<AppLanguage> getSupportedLanguages() {
        return Arrays.asList(AppLanguage.values());
    }

    public static synchronized Locale getAppLocale() {
        // Read under the class lock so a concurrent setAppLocale is seen as a whole; passing null
        // to setAppLocale returns the app to the device locale.
        return appLocale == null ? getDeviceLocale() : appLocale;
    }

    public static synchronized void setAppLocale(Locale locale) {
        appLocale = locale;
    }

    public static Locale getLocale() {
        return getAppLocale();
    }

    public static Locale getCurrentLocale() {
        return getAppLocale();
    }

    public static synchronized boolean isUsingDeviceLocale() {
        return appLocale == null;
    }

    public static boolean isGermanLocale() {
        return Locale.GERMAN.getLanguage().equals(getAppLocale().getLanguage());
    }

    public static void applyLocale(Resources resources) {
        Locale locale = getAppLocale();
        Configuration configuration = new Configuration(resources.getConfiguration());
        // Skips the update when the primary locale already matches, e.g. a German override on
        // resources that are already set to German.
        if (locale.equals(configuration.getLocales().get(0))) {
            return;
        }
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
