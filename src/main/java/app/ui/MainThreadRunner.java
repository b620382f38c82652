package app.ui;

// Runs work on the main thread: at once when already there, else posted to it.
public final class MainThreadRunner {
    private MainThreadRunner() {
    }

    public static void runOnUiThread(Runnable runnable) {
        MainExecutor.getInstance().execute(runnable);
    }
}
