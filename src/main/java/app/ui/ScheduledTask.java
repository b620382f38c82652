package app.ui;

import android.os.Handler;
import android.os.Looper;

/** A runnable kept with the handler it is posted to, so it can be taken back. */
public final class ScheduledTask {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable runnable;

    public ScheduledTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
