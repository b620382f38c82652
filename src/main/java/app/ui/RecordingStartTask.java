package app.ui;

import android.view.TextureView;

// The device camera's recording on a preview began and is written: the preview lays out again, and the recording's callback hears it.
public final class RecordingStartTask implements CameraCallback {
    public final TextureView view;
    public final CameraCallback callback;

    public RecordingStartTask(TextureView view, CameraCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        this.view.requestLayout();
        this.callback.onSuccess(result);
    }

    @Override
    public final void onError(Exception exception) {
        this.callback.onError(exception);
    }
}
