package app.ui;

/** Whether a background prefetch runs: one at a time, and a finished one lets the next start. */
public final class BackgroundPrefetcher {
    private static boolean running;

    private BackgroundPrefetcher() {
    }

    public static synchronized boolean tryStart() {
        if (running) {
            return false;
        }
        running = true;
        return true;
    }

    public static synchronized void onFinished() {
        running = false;
    }
}
