/*
 * Click handler for the gallery's storage-permission prompt, acting on the state captured at
 * construction. A plain denial requests read-storage access again, and don't-ask-again opens a
 * settings permission dialog instead. Any other state makes the tap do nothing.
 */
package app.ui;

import android.view.View;

import com.dalnera.igtv.uploadflow.IGTVUploadGalleryFragment;

import info.greensoft.igplus.R;

public final class IgtvGalleryStoragePermissionClickListener implements View.OnClickListener {
    public final IGTVUploadGalleryFragment fragment;
    public final PermissionState permissionState;

    public IgtvGalleryStoragePermissionClickListener(IGTVUploadGalleryFragment fragment, PermissionState permissionState) {
        this.fragment = fragment;
        this.permissionState = permissionState;
    }

    @Override
    public final void onClick(View view) {
        int token = PerfTracer.begin(this, -1162427863);
        // DENIED is the receiver of equals, so a null state goes past both branches without
        // throwing.
        if (PermissionState.DENIED.equals(this.permissionState)) {
            PermissionUtil.requestPermission(this.fragment.getActivity(), this.fragment, "android.permission.READ_EXTERNAL_STORAGE");
        } else if (PermissionState.DENIED_DONT_ASK_AGAIN.equals(this.permissionState)) {
            PermissionUtil.showSettingsPermissionDialog(this.fragment.getActivity(), R.string.storage_permission_name);
        }
        PerfTracer.end(this, 878974949, token);
    }
}
