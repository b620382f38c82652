/*
 * Handles a tap on the camera banner's link. It reads the combined state of the camera
 * permissions, then either asks again or points the user to the settings dialog.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class PermissionClickListener implements View.OnClickListener {
    
    public final CameraPermissionHelper host;

    public PermissionClickListener(CameraPermissionHelper permissionHelper) {
        this.host = permissionHelper;
    }

    @Override
    public final void onClick(View view) {
        // The tracing begin and end calls bracket the whole handler, including the case with no
        // request.
        final int startTracing = PerfTracer.begin(this, 1072977418);
        // With no pending request, the tap does nothing beyond tracing.
        if (this.host.permissionRequest != null) {
            final PermissionRequest request = this.host.permissionRequest;
            final CameraPermissionGate permissionGate = request.owner.permissionGate;
            switch (PermissionUtil.getCombinedPermissionState(CameraPermissionGate.PERMISSIONS, permissionGate.activity)) {
                case DENIED:
                    request.owner.permissionGate.requestPermission(request.listener);
                    break;
                // Once the user has chosen not to be asked again, the system no longer shows its
                // prompt, so the settings dialog is shown instead.
                case DENIED_DONT_ASK_AGAIN:
                    PermissionUtil.showSettingsPermissionDialog(request.owner.permissionGate.context, R.string.camera_permission_name);
                    break;
                // Any other state does nothing.
                default:
                    break;
            }
        }
        PerfTracer.end(this, 452265185, startTracing);
    }
}
