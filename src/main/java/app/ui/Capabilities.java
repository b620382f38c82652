package app.ui;

import android.os.Build;

// What the device can draw: the extra rows' animations need hardware layers of API 21 and up.
public final class Capabilities {
    private Capabilities() {
    }

    public static boolean supportsExtraItems() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
