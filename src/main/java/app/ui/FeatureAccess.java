package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;

// Tells which features the device can offer: the nametag needs a camera to scan with.
public final class FeatureAccess {
    public static boolean isNametagAvailable(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
