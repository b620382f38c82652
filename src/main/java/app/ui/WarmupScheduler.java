package app.ui;

import android.os.Handler;
import android.os.Looper;

// Releases a warmed connection a while after the capture screen stops, unless it is warmed again first.
public final class WarmupScheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private WarmupScheduler() {
    }

    public static void scheduleRelease(final WarmupManager.Connection connection, final UserSession session, int delayMs) {
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                WarmupManager manager = WarmupManager.get(session.context, session);
                if (!manager.warmedUp) {
                    connection.held = false;
                }
            }
        }, delayMs);
    }
}
