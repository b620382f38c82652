package app.ui;

// Told how a camera operation ended: its result, or what went wrong.
public interface CameraCallback {
    void onSuccess(Object result);

    void onError(Exception exception);
}
