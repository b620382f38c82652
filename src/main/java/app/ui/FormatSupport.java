package app.ui;

import android.content.Context;

// Which capture formats this device can run: the effect-based ones need OpenGL ES 3.
public final class FormatSupport {
    public static boolean isSupported(Context context, CaptureMode mode) {
        if (mode != CaptureMode.SUPERZOOM && mode != CaptureMode.SUPERZOOMV3 && mode != CaptureMode.PORTRAIT) {
            return true;
        }
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x30000;
    }
}
