/*
 * One shared instance, returned by both get and getInstance, runs work on the main thread through
 * a Handler bound to the main Looper.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs tasks on the main thread. */
public final class MainExecutor implements Executor {
    private static final MainExecutor INSTANCE = new MainExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainExecutor() {
    }

    public static MainExecutor get() {
        return INSTANCE;
    }

    public static MainExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable task) {
        // On the main thread the task runs at once, before execute returns. From any other thread
        // it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            this.handler.post(task);
        }
    }
}
