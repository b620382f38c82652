package app.ui;

import java.util.Map;

/** The capture camera's permission result: the camera-access empty state goes once both are granted, and stays otherwise. */
public final class CameraAccessListener implements PermissionResultListener {
    public final CameraPermissionHelper helper;

    public CameraAccessListener(CameraPermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPermissionResult(Map results) {
        if (PermissionUtil.getCombinedPermissionState(CameraPermissionGate.PERMISSIONS, results) == PermissionState.GRANTED) {
            if (this.helper.emptyStateView != null) {
                this.helper.emptyStateView.dismiss();
                this.helper.emptyStateView = null;
            }
        } else {
            this.helper.show();
        }
    }
}
