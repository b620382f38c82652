package app.ui;

// The call's camera: which side films the user. A switch asked for while it is busy waits on its dispatcher.
public final class VideoCallCameraController {
    public final EventDispatcher dispatcher = EventDispatcher.INSTANCE;
    public boolean busy;
    public boolean frontCamera = true;

    public CameraFacing getFacing() {
        return this.frontCamera ? CameraFacing.FRONT : CameraFacing.BACK;
    }
}
