/*
 * Wraps an API task's callback so that a blocking loading dialog is shown from the task's start
 * event until its finish event. Every event is also passed on to the callback the task had before,
 * if there was one.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.app.LoaderManager;

import info.greensoft.igplus.R;

// Runs a task with a spinner dialog over the screen until the task's callback finishes.
public final class ProgressTaskRunner {
    private ProgressTaskRunner() {
    }

    public static void run(Activity activity, LoaderManager loaderManager, ApiTask task) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        // The dialog cannot be cancelled, so the user cannot close it early; only onFinish takes
        // it down.
        dialog.setCancelable(false);
        dialog.setMessage(activity.getString(R.string.loading_progress));
        // The old callback is kept before it is replaced so the wrapper can forward to it. It may
        // be null, hence the checks in each event below.
        final RequestCallback callback = task.callback;
        task.callback = new RequestCallback() {
            @Override
            public void onStart() {
                dialog.show();
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onSuccessInBackground(Object result) {
                if (callback != null) {
                    callback.onSuccessInBackground(result);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (callback != null) {
                    callback.onFail(error);
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        // The task runs only after the wrapper is in place, so the dialog sees the task's start
        // event.
        task.execute();
    }
}
