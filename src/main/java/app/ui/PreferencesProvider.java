/*
 * Opens the named preference file, private to the app, through the application context.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

// The app's named preference files.
public final class PreferencesProvider {
    public static SharedPreferences get(String name) {
        return AppContext.get().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
