package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

// The blog account linked to a user (its name and tokens, kept by the blog's sign-in, AmebaAuthCallback) and where
// that user's photos are shared on it; unlinking drops the account but remembers it was once set up.
public final class AmebaAccountStore {
    private AmebaAccountStore() {
    }

    public static SharedPreferences getPreferences(UserSession session) {
        return AppContext.get().getSharedPreferences("ameba_" + session.userId, Context.MODE_PRIVATE);
    }

    public static AmebaAccount getAccount(UserSession session) {
        SharedPreferences prefs = getPreferences(session);
        return new AmebaAccount(prefs.getString("username", null), prefs.getString("access_token", null));
    }

    public static String getShareTarget(UserSession session) {
        return getPreferences(session).getString("share_target", null);
    }

    public static void setShareTarget(UserSession session, String targetId) {
        getPreferences(session).edit().putString("share_target", targetId).apply();
    }

    public static void unlink(UserSession session) {
        getPreferences(session).edit().remove("username").remove("access_token").remove("refresh_token").remove("expiration_time_ms")
                .remove("share_target").apply();
    }

    /** A linked blog account: its name and access token (both null while none is linked). */
    public static final class AmebaAccount {
        public final String username;
        public final String accessToken;

        AmebaAccount(String username, String accessToken) {
            this.username = username;
            this.accessToken = accessToken;
        }
    }
}
