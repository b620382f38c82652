/*
 * Tells whether the caller is on the main thread by comparing loopers, throws when it is not, and
 * posts or removes runnables through one main-looper handler made on first use.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

// Main-thread helpers: whether the caller is on it, checks that it is, and posting work to it.
public final class MainThreadHelper {
    private static Handler handler;

    private MainThreadHelper() {
    }

    /**
     * Synchronized so threads racing on first use share one handler, which removeCallbacks needs
     * to find runnables posted by post.
     */
    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean now() {
        return isMainThread();
    }

    public static void assertOnUiThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    public static void assertReady() {
        assertOnUiThread();
    }

    public static void mark() {
        assertOnUiThread();
    }

    public static void post(Runnable runnable) {
        handler().post(runnable);
    }

    public static void schedule(Runnable runnable) {
        post(runnable);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler().removeCallbacks(runnable);
    }
}
