package app.ui;

import android.os.Handler;

// Posts and removes work on a handler; the number names the call site for tracing.
public final class AnimationUtil {
    private AnimationUtil() {
    }

    public static boolean post(Handler handler, Runnable runnable, int callSite) {
        return handler.post(runnable);
    }

    public static boolean postDelayed(Handler handler, Runnable runnable, long delayMillis, int callSite) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Handler handler, Runnable runnable, int callSite) {
        handler.removeCallbacks(runnable);
    }
}
