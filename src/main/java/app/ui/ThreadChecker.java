package app.ui;

// Checks that a caller runs on the main thread.
public final class ThreadChecker {
    private ThreadChecker() {
    }

    public static void checkMainThread(boolean onMainThread) {
        Preconditions.checkState(onMainThread, "Must be called on the main thread");
    }

    public static void check() {
        checkMainThread(MainThreadHelper.isMainThread());
    }
}
