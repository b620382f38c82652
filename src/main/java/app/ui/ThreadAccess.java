package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether this device can take part in a conversation's video call: it needs a camera. */
public final class ThreadAccess {
    private ThreadAccess() {
    }

    public static boolean isAllowed(Context context, UserSession userSession) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
