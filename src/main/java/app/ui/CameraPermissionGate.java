package app.ui;

import android.app.Activity;

/** The capture camera's camera and microphone permissions: whether they are held, and the request for them. */
public final class CameraPermissionGate {
    public static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    public final Activity activity;
    public final Activity context;

    public CameraPermissionGate(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public boolean isGranted() {
        return PermissionUtil.hasPermissions(this.activity, PERMISSIONS);
    }

    public void requestPermission(PermissionResultListener listener) {
        PermissionUtil.requestPermissions(this.activity, listener, PERMISSIONS);
    }
}
