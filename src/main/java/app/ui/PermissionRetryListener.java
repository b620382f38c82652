package app.ui;

import java.util.Map;

/** The inline gallery's storage permission asked again: granted, the strip loads; else the prompt keeps the new state. */
public final class PermissionRetryListener implements PermissionResultListener {
    public final InlineGalleryStoragePermissionClickListener clickListener;

    public PermissionRetryListener(InlineGalleryStoragePermissionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPermissionResult(Map results) {
        InlineGalleryFragment fragment = this.clickListener.permissions;
        fragment.onPermissionResult(results);
    }
}
