package app.ui;

import android.os.Handler;
import android.os.Looper;

/** Runs a callback once calls to it have stopped for a moment. */
public final class Debouncer {
    private static final long DELAY_MS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable callback;

    public Debouncer(Runnable callback) {
        this.callback = callback;
    }

    public void call() {
        this.handler.removeCallbacks(this.callback);
        this.handler.postDelayed(this.callback, DELAY_MS);
    }

    public void cancel() {
        this.handler.removeCallbacks(this.callback);
    }
}
