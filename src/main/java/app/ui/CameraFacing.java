package app.ui;

import android.hardware.Camera;

// Which camera of the device is used, by the id the camera API gives it.
public enum CameraFacing {
    BACK(0),
    FRONT(1);

    public final int id;

    CameraFacing(int id) {
        this.id = id;
    }

    public boolean isAvailable() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == this.id) {
                return true;
            }
        }
        return false;
    }

    public static CameraFacing fromId(int id) {
        return id == FRONT.id ? FRONT : BACK;
    }

    public static CameraFacing fromValue(int value) {
        return fromId(value);
    }
}
