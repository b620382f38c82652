package app.ui;

// Plain stand-in for the call's camera device, which is not rebuilt: a switch to a side succeeds at once with that side.
public final class CameraSwitcher {
    public static void switchCamera(CameraCallback callback, boolean front) {
        callback.onSuccess(front ? CameraFacing.FRONT : CameraFacing.BACK);
    }
}
