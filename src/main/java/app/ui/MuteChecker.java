package app.ui;

import android.content.Context;

// Whether a thread's mute switch covers its messages apart from its video calls: only where calls are possible.
public final class MuteChecker {
    public static boolean isMuted(Context context, UserSession session, DirectThread thread) {
        return thread.callServerInfo != null;
    }
}
