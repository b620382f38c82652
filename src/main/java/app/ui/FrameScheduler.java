package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

// Runs work on a later frame: through the main thread's Choreographer when it is made on the main thread, else through a main-thread handler.
public final class FrameScheduler {
    public static final FrameScheduler instance = new FrameScheduler();
    public static final boolean useChoreographer = instance.choreographer != null;
    public final Choreographer choreographer;
    public final Handler handler = new Handler(Looper.getMainLooper());

    private FrameScheduler() {
        this.choreographer = Looper.myLooper() == Looper.getMainLooper() ? Choreographer.getInstance() : null;
    }

    public final void removeFrameCallback(FrameCallbackFactory callback) {
        if (this.choreographer != null) {
            this.choreographer.removeFrameCallback(callback.getFrameCallback());
        }
        this.handler.removeCallbacks(callback.getRunnable());
    }
}
