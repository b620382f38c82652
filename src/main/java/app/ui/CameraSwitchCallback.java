package app.ui;

// The camera screen's switch to the other camera has ended: the screen takes the new facing.
public final class CameraSwitchCallback implements CameraCallback {
    public final CameraViewController controller;

    public CameraSwitchCallback(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(Object result) {
        CameraViewController.switchCamera(this.controller, (CameraFacing) result);
    }

    @Override
    public final void onError(Exception exception) {
    }
}
