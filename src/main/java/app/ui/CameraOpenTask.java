package app.ui;

import android.view.TextureView;

// The device camera opened on a preview: the preview lays out again at its size, and the open's callback hears it.
public final class CameraOpenTask implements CameraCallback {
    public final TextureView view;
    public final CameraCallback callback;

    public CameraOpenTask(TextureView view, CameraCallback callback) {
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
