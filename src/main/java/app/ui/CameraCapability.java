package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;

// Whether the device has a camera to try a story's effect with.
public final class CameraCapability {
    private CameraCapability() {
    }

    public static boolean supportsCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
