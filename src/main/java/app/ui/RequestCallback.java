package app.ui;

// Receives the stages of a request: start, the parsed answer (in the background, then on the main thread), failure, finish.
public abstract class RequestCallback<T> {
    public void onStart() {
    }

    public void onSuccessInBackground(T result) {
    }

    public void onSuccess(T result) {
    }

    public void onFail(ApiError error) {
    }

    public void onFinish() {
    }
}
