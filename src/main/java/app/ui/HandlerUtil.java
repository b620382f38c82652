/*
 * Routes posts and removals to an Android Handler, returning false or doing nothing when the
 * handler is null.
 */
package app.ui;

import android.os.Handler;

// Posts and removes runnables on a handler; the int is the trace id of the call site.
public final class HandlerUtil {
    private HandlerUtil() {
    }

    public static boolean post(Handler handler, Runnable runnable, int traceId) {
        return handler != null && handler.post(runnable);
    }

    public static boolean postRunnable(Handler handler, Runnable runnable, int traceId) {
        return post(handler, runnable, traceId);
    }

    /**
     * This overload takes no delay: it posts at once, exactly like post.
     */
    public static boolean postDelayed(Handler handler, Runnable runnable, int traceId) {
        return post(handler, runnable, traceId);
    }

    public static boolean postDelayed(Handler handler, Runnable runnable, long delayMs, int traceId) {
        return handler != null && handler.postDelayed(runnable, delayMs);
    }

    /**
     * Pending copies of the runnable are removed first, so at most one stays queued; for example,
     * three calls before the handler's turn run it once.
     */
    public static boolean postDebounced(Handler handler, Runnable runnable, int traceId) {
        if (handler == null) {
            return false;
        }
        handler.removeCallbacks(runnable);
        return handler.post(runnable);
    }

    public static void removeCallbacks(Handler handler, Runnable runnable, int traceId) {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
