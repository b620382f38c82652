/*
 * The combined state of the camera permissions decides the path. Only DENIED_DONT_ASK_AGAIN leads
 * to the settings dialog, because the system prompt would no longer appear. Other states request
 * again, and the result goes to the callback.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import info.greensoft.igplus.R;

// The camera rationale banner's link: asks for camera access again, or offers the app's settings after "don't ask again".
public final class PermissionRationaleLinkListener implements View.OnClickListener {
    public final LiveWithViewHolder holder;
    public final CameraPermissionCallback callback;

    public PermissionRationaleLinkListener(LiveWithViewHolder holder, CameraPermissionCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The holder's context must be an Activity; any other kind of context throws
        // ClassCastException here.
        Activity activity = (Activity) this.holder.context;
        if (PermissionUtil.getCombinedPermissionState(CameraPermissionHost.CAMERA_PERMISSIONS, activity) == PermissionState.DENIED_DONT_ASK_AGAIN) {
            PermissionUtil.showSettingsPermissionDialog(activity, R.string.camera_permission_name);
        } else {
            PermissionUtil.requestPermissions(activity, this.callback, CameraPermissionHost.CAMERA_PERMISSIONS);
        }
    }
}
