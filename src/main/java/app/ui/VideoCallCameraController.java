package app.ui;

import android.content.Context;

// The call's camera, from the camera engine that the camera factory picks: which side films the user. A switch asked
// for while it is busy waits on its dispatcher.
public final class VideoCallCameraController {
    public final EventDispatcher dispatcher = EventDispatcher.INSTANCE;
    public final BroadcastInfo camera;
    public boolean busy;
    public boolean frontCamera = true;

    public VideoCallCameraController(Context context) {
        this.camera = CameraFactory.createCameraPreview(context, "video_call");
        this.camera.setCameraFacing(CameraFacing.FRONT);
        CameraSwitcher.camera = this.camera;
    }

    public CameraFacing getFacing() {
        return this.camera.getCameraFacing();
    }
}
