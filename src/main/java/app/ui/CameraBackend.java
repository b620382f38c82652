package app.ui;

// The camera screen's camera view: the session it runs.
public final class CameraBackend {
    public final CameraSession cameraSession = new CameraSession();

    public static void disableFlash(CameraBackend cameraView) {
        cameraView.cameraSession.flashMode = "off";
    }
}
