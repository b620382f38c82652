package app.ui;

import android.content.Context;

/**
 * Which muting a thread offers: a thread that can carry video calls mutes its messages and its call notifications
 * apart; any other thread mutes its notifications as a whole.
 */
public final class MuteState {
    private MuteState() {
    }

    public static boolean isMuted(Context context, UserSession session, DirectItem thread) {
        synchronized (thread) {
            return thread.callServerInfo != null;
        }
    }
}
