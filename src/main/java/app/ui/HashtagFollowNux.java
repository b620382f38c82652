package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

// Counts, per account, the times a hashtag page showed its follow button: the follow tooltip is for the first time.
public final class HashtagFollowNux {
    private static final String PREFS = "hashtag_follow_nux";

    private HashtagFollowNux() {
    }

    public static void show(Context context, UserSession userSession) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt(key(userSession), getCount(context, userSession) + 1).apply();
    }

    public static int getCount(Context context, UserSession userSession) {
        return prefs(context).getInt(key(userSession), 0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(UserSession userSession) {
        return "follow_button_shown_" + (userSession == null ? "" : userSession.userId);
    }
}
