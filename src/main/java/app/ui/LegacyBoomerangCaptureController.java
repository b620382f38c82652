package app.ui;

import android.app.Activity;

// The older boomerang capture, for the older capture flow; it records the same way on the camera session.
public final class LegacyBoomerangCaptureController extends NewBoomerangCaptureController {
    public final Activity activity;

    public LegacyBoomerangCaptureController(Activity activity, CameraViewController controller, BroadcastInfo cameraSession, ComposerDelegate effectsManager) {
        super(controller, cameraSession, effectsManager);
        this.activity = activity;
    }
}
