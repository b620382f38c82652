/*
 * execute calls onStart on the caller's thread, runs call on a cached thread pool, then posts to
 * the main thread either onSuccess or onFailure, followed by onFinish in both cases. Subclasses
 * override onSaveSucceeded and onSaveFailed, which those two hooks forward to.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// A task whose call() runs off the main thread; its stages are reported on the main thread.
public abstract class AsyncTaskBase<T> extends AsyncTaskCallback<T> implements Callable<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final void execute() {
        onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception error = null;
                try {
                    result = call();
                } catch (Exception e) {
                    error = e;
                }
                // The values are copied into finals so the posted runnable can capture them. A
                // null failure marks success even when call returned null.
                final T success = result;
                final Exception failure = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            onSuccess(success);
                        } else {
                            onFailure(failure);
                        }
                        onFinish();
                    }
                });
            }
        });
    }

    @Override
    public void onSuccess(T result) {
        onSaveSucceeded(result);
    }

    @Override
    public void onFailure(Exception error) {
        // The parent's failure handling runs before onSaveFailed.
        super.onFailure(error);
        onSaveFailed(error);
    }

    public void onSaveSucceeded(T result) {
    }

    public void onSaveFailed(Exception error) {
    }
}
