/*
 * Acts on a storage-access tap according to the recorded WRITE_EXTERNAL_STORAGE state. A permanent
 * denial opens the settings dialog, and a plain denial requests the permission again with a
 * StoragePermissionCallback. Any other state does nothing. The trace is closed on every exit path,
 * including the throw.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import info.greensoft.igplus.R;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final MediaPickerState permissions;

    public StoragePermissionClickListener(MediaPickerState mediaPickerState, Activity activity) {
        this.permissions = mediaPickerState;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int traceId = PerfTracer.enter(this, -162107180);
        PermissionState permissionState = (PermissionState) this.permissions.permissionStore.getPermissionStates().get("android.permission.WRITE_EXTERNAL_STORAGE");
        // A missing entry is an illegal state; the trace exits before the throw so enter and exit
        // stay paired.
        if (permissionState == null) {
            IllegalStateException exception = new IllegalStateException("STORAGE PermissionState not received in permission request");
            PerfTracer.exit(this, -1952943758, traceId);
            throw exception;
        }
        switch (permissionState) {
            // The system will not show its prompt again, so the user is sent to the app settings
            // instead.
            case DENIED_DONT_ASK_AGAIN:
                PermissionUtil.showSettingsPermissionDialog(this.activity, R.string.storage_permission_name);
                break;
            case DENIED:
                PermissionUtil.requestPermissions(this.activity, new StoragePermissionCallback(this), "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            default:
                break;
        }
        PerfTracer.exit(this, -2118223472, traceId);
    }
}
