package app.ui;

import java.util.Map;

/** The gallery picker's storage permission result, kept on its prompt for the next tap. */
public final class StoragePermissionCallback implements PermissionResultListener {
    public final StoragePermissionClickListener clickListener;

    public StoragePermissionCallback(StoragePermissionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPermissionResult(Map results) {
        InlineBannerBuilder prompt = this.clickListener.permissions.permissionStore;
        if (results.get("android.permission.WRITE_EXTERNAL_STORAGE") == PermissionState.GRANTED) {
            prompt.dismiss();
        } else {
            prompt.setPermissions(results);
        }
    }
}
