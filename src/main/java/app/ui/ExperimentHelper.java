package app.ui;

import android.content.pm.PackageManager;

import android.content.Context;

/** Experiment checks that depend on the device. */
public class ExperimentHelper {

    public static boolean isLiveBlockMessageEnabled(Context p0) {
        return false;
    }

    public static boolean shouldShowLiveNux(Context p0) {
        return false;
    }

    public static boolean isNametagScanEnabled(Context p0) {
        return p0.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean B() {
        return false;
    }

    public static boolean C() {
        return false;
    }

    public static boolean supportsNametag(Context p0) {
        return p0.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean isEnabled(Context p0) {
        return p0.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }
}
