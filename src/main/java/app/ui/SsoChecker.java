package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

// Remembers on the device whether anyone has logged in here, and whether through the linked network's sign-in.
public final class SsoChecker {
    private SsoChecker() {
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("login_history", Context.MODE_PRIVATE);
    }

    public static void recordLogin(String userId) {
        prefs().edit().putBoolean("did_log_in", true).putString("last_user_id", userId).apply();
    }

    /** A login through the linked network's sign-in. */
    public static void recordFacebookLogin(String userId) {
        prefs().edit().putBoolean("did_log_in", true).putBoolean("did_facebook_sso", true).putString("last_user_id", userId).apply();
    }

    /** A sign-up's new account, signed in with its session token: someone has logged in here. */
    public static void store(String sessionToken) {
        prefs().edit().putBoolean("did_log_in", true).apply();
    }

    public static boolean hasLoggedIn() {
        return prefs().getBoolean("did_log_in", false);
    }

    public static boolean hasUsedFacebookSso() {
        return prefs().getBoolean("did_facebook_sso", false);
    }
}
