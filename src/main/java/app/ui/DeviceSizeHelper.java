package app.ui;

import android.content.res.Resources;

// Tells whether the device has a large screen (600dp and wider), where the profile avatar is drawn bigger.
public final class DeviceSizeHelper {
    public static boolean isLargeScreen() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
