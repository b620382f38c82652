package app.ui;

// Receives the stages of a background task; each stage does nothing unless a subclass needs it.
public abstract class AsyncTaskCallback<T> {
    public void onStart() {
    }

    public void onSuccess(T result) {
    }

    public void onError(Exception error) {
    }

    public void onFailure(Exception error) {
        onError(error);
    }

    public void onFinish() {
    }
}
