package app.ui;

import android.content.Context;

// Whether the account is connected to the linked network for finding friends.
public final class FacebookConnectionState {
    private FacebookConnectionState() {
    }

    public static boolean isConnected(Context context, Object session) {
        return AccountHelper.isFacebookLinked(session);
    }
}
