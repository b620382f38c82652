/*
 * Adapts a plain Callable to the ApiTask machinery. perform runs the callable, and getCallback
 * builds a RequestCallback that passes each stage on to the AsyncTaskCallback held in the callback
 * field. That field is read only when getCallback is called, so it must be set before then for its
 * stages to be reported.
 */
package app.ui;

import java.util.concurrent.Callable;

/** Runs a Callable off the main thread and reports its stages to an AsyncTaskCallback on the main thread. */
public final class RequestWrapper extends ApiTask {
    public final Callable request;
    public AsyncTaskCallback callback;

    public RequestWrapper(Callable request) {
        this.request = request;
    }

    @Override
    protected Object perform() throws Exception {
        return this.request.call();
    }

    @Override
    protected RequestCallback getCallback() {
        final AsyncTaskCallback target = this.callback;
        // With no callback set, no adapter is built and null is returned.
        if (target == null) {
            return null;
        }
        return new RequestCallback() {
            @Override
            public void onStart() {
                target.onStart();
            }

            @Override
            public void onSuccess(Object result) {
                target.onSuccess(result);
            }

            @Override
            public void onFail(ApiError error) {
                // An ApiError's cause is a Throwable, but onFailure takes an Exception, so a cause
                // that is not an Exception, such as an Error, is wrapped in a new Exception.
                Throwable cause = error.exception;
                target.onFailure(cause instanceof Exception ? (Exception) cause : new Exception(cause));
            }

            @Override
            public void onFinish() {
                target.onFinish();
            }
        };
    }
}
