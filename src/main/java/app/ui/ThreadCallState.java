package app.ui;

// A thread has a call going on when the backend gave it the call's server info.
public final class ThreadCallState {
    private ThreadCallState() {
    }

    public static boolean hasActiveCall(DirectItem thread) {
        synchronized (thread) {
            return thread.callServerInfo != null && !thread.callServerInfo.isEmpty();
        }
    }
}
