/*
 * Handles a click on the inline gallery's storage permission prompt by acting on the
 * WRITE_EXTERNAL_STORAGE state held by the fragment's prompt. A denied state asks the system again
 * with a retry listener, and a permanently denied state opens the settings permission dialog. Any
 * other state does nothing. Every exit path closes the performance trace opened at the start.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import info.greensoft.igplus.R;

public final class InlineGalleryStoragePermissionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final InlineGalleryFragment permissions;

    public InlineGalleryStoragePermissionClickListener(InlineGalleryFragment permissions, Activity activity) {
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int token = PerfTracer.beginClick(this, 1790787412);
        PermissionState permissionState = (PermissionState) this.permissions.permissionPrompt.getPermissionStates().get("android.permission.WRITE_EXTERNAL_STORAGE");
        // The trace is closed before throwing so that its begin and end calls stay paired.
        if (permissionState == null) {
            IllegalStateException illegalStateException = new IllegalStateException("STORAGE PermissionState not received in permission request");
            PerfTracer.endClick(this, -399556338, token);
            throw illegalStateException;
        }
        switch (permissionState) {
            case DENIED:
                PermissionUtil.requestPermissions(this.activity, new PermissionRetryListener(this), "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            // Android no longer shows its own prompt once the user has chosen not to be asked
            // again, so the settings dialog is the remaining route.
            case DENIED_DONT_ASK_AGAIN:
                PermissionUtil.showSettingsPermissionDialog(this.activity, R.string.storage_permission_name);
                break;
            default:
                break;
        }
        PerfTracer.endClick(this, 1572825543, token);
    }
}
