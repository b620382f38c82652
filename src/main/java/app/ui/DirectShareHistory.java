package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

// Remembers, per account, the direct thread something was last shared to, so the share sheet can offer it first.
public final class DirectShareHistory {
    public static final DirectShareHistory INSTANCE = new DirectShareHistory();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("direct_share_history", Context.MODE_PRIVATE);
    }

    public String getLastSharedThreadId(UserSession session, Context context) {
        return prefs(context).getString(session.userId, null);
    }

    public void setLastSharedThreadId(UserSession session, Context context, String threadId) {
        prefs(context).edit().putString(session.userId, threadId).apply();
    }
}
