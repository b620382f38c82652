package app.ui;

// The call's camera device: a switch turns the call's camera to the side asked for, and says which it films.
public final class CameraSwitcher {
    public static BroadcastInfo camera;

    public static void switchCamera(CameraCallback callback, boolean front) {
        camera.setCameraFacing(front ? CameraFacing.FRONT : CameraFacing.BACK);
        callback.onSuccess(camera.getCameraFacing());
    }
}
