/*
 * run hands a task to the shared default executor. runWithCallback runs a FutureTask on that
 * executor and then posts to the main thread, where get returns at once because the task has
 * already run.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.FutureTask;

// Runs camera work off the main thread; a task's result (or failure) reaches its callback on the main thread.
public final class AsyncRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AsyncRunner() {
    }

    public static void run(Runnable task) {
        BackgroundExecutors.DEFAULT.execute(task);
    }

    public static <T> void runWithCallback(final FutureTask<T> task, final CameraCallback callback) {
        BackgroundExecutors.DEFAULT.execute(new Runnable() {
            @Override
            public void run() {
                task.run();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // get rethrows the task's failure as an ExecutionException, which goes
                            // to onError. An exception thrown by onSuccess itself also ends up in
                            // onError.
                            callback.onSuccess(task.get());
                        } catch (Exception e) {
                            callback.onError(e);
                        }
                    }
                });
            }
        });
    }
}
