package app.ui;

import android.content.Context;

// A screen that records video with the device camera: its recording, what it does with the camera, and whose it is.
public final class CameraHost {
    public final Context context;
    public final Object owner;
    public RecordingSession recordingSession;
    public CameraMode cameraMode = CameraMode.PHOTO;

    public CameraHost(Context context, Object owner) {
        this.context = context;
        this.owner = owner;
    }

    public final Context getContext() {
        return this.context;
    }
}
