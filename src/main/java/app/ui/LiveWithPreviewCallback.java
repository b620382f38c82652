package app.ui;

import android.view.View;

// The live-with sheet's own camera preview: shown once the camera opens; if it can't, the user is told it can't start.
public final class LiveWithPreviewCallback implements CameraCallback {
    public final CoBroadcastInvitePresenter presenter;
    public final LiveCameraController camera;
    public final CoBroadcastSession session;

    public LiveWithPreviewCallback(CoBroadcastInvitePresenter presenter, LiveCameraController camera, CoBroadcastSession session) {
        this.presenter = presenter;
        this.camera = camera;
        this.session = session;
    }

    @Override
    public void onSuccess(Object result) {
        this.session.getCameraPreview().setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Exception exception) {
        this.session.getCameraPreview().setVisibility(View.GONE);
        this.presenter.showCannotStartDialog(null);
    }
}
