/*
 * Runs perform() on a shared background pool and reports the result to a RequestCallback.
 * execute() calls onStart() on the caller's thread before queuing the task. run() computes the
 * result on a worker thread, calls onSuccessInBackground() there, and turns any exception into an
 * ApiError. It then posts delivery to the main looper, where failures first go to the feedback
 * check and then onSuccess() or onFail() and onFinish() are called. Delivery is skipped when there
 * is no callback or the owner fragment is no longer added.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

// A job run off the main thread whose outcome reaches its RequestCallback on the main thread.
public abstract class ApiTask implements Runnable {
    /**
     * A cached pool starts threads on demand and reuses idle ones; marking them daemon keeps them
     * from holding the process open.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ApiTask");
            thread.setDaemon(true);
            return thread;
        }
    });

    public RequestCallback callback;
    // The screen that scheduled the task: once it has closed, the outcome isn't delivered.
    public android.support.v4.app.Fragment owner;

    public final void execute() {
        RequestCallback requestCallback = getCallback();
        if (requestCallback != null) {
            requestCallback.onStart();
        }
        EXECUTOR.execute(this);
    }

    @Override
    public final void run() {
        final RequestCallback requestCallback = getCallback();
        Object result = null;
        ApiError error = null;
        try {
            result = perform();
            if (requestCallback != null) {
                // An exception thrown here is caught below like one from perform(), so the task is
                // then reported as a failure.
                requestCallback.onSuccessInBackground(result);
            }
        } catch (ApiException e) {
            // Only ApiException carries the server's parsed answer; any other exception produces
            // an ApiError with a null answer.
            error = new ApiError(e.answer, e);
        } catch (Exception e) {
            error = new ApiError(null, e);
        }
        final Object success = result;
        final ApiError failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    // Runs before the callback and owner checks, so the feedback check happens
                    // even when the outcome isn't delivered.
                    FeedbackRequiredFragment.showIfRequired(failure);
                }
                // A null owner means no screen check. When delivery is skipped, onFinish() is not
                // called, even though onStart() was.
                if (requestCallback == null || (owner != null && !owner.isAdded())) {
                    return;
                }
                if (failure == null) {
                    requestCallback.onSuccess(success);
                } else {
                    requestCallback.onFail(failure);
                }
                requestCallback.onFinish();
            }
        });
    }

    /**
     * Both execute() and run() read the callback through this method, so an override changes both
     * paths.
     */
    protected RequestCallback getCallback() {
        return this.callback;
    }

    protected abstract Object perform() throws Exception;
}
