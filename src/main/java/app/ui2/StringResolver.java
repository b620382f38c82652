/*
 * With no locale it defers to ResourceHelper. With a locale it copies the app's configuration,
 * sets that locale on the copy and reads the string from a context built from it.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Resolves the add-on's strings by name, in the app's locale or in a given one. */
public class StringResolver {

    public static String getString(String name) {
        return ResourceHelper.getString(name);
    }

    public static String getLocalizedString(String name, Locale locale) {
        if (locale == null) {
            return getString(name);
        }
        Context context = AppContextHolder.getAppContext();
        // Copying the configuration leaves the application's own resources in their current
        // locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context localized = context.createConfigurationContext(configuration);
        // The ID comes from the base context's resources and package, and an unknown name gives ID
        // 0, so getString throws.
        return localized.getString(localized.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
