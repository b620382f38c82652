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

    public static boolean showsFeedModeToggle() {
        return false;
    }

    // The profile's grid and list tabs: on, so a profile's posts show as a grid or, from the list tab, as full posts.
    public static boolean showsGridAndListTabs() {
        return true;
    }

    public static boolean supportsNametag(Context p0) {
        return p0.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean isEnabled(Context p0) {
        return p0.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }
}
