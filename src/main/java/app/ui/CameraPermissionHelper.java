/*
 * Shows, once, a banner inside a container that asks for the camera permission.
 */
package app.ui;

import android.content.Context;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class CameraPermissionHelper {
    
    public InlineBannerBuilder emptyStateView;

    
    private final ViewGroup container;

    
    public PermissionRequest permissionRequest;

    public CameraPermissionHelper(ViewGroup container) {
        this.container = container;
    }

    public final void show() {
        // A built banner means show already ran, so repeat calls do nothing.
        if (this.emptyStateView != null) {
            return;
        }
        final Context context = this.container.getContext();
        // The app name from the theme fills both the title and the message. The link goes to
        // PermissionClickListener, which acts only when permissionRequest is set.
        final String appName = ThemeAttributes.getString(context, R.attr.appName);
        (this.emptyStateView = new InlineBannerBuilder(this.container, R.layout.permission_empty_state_view).setTitle(context.getString(R.string.camera_permission_rationale_title, appName)).setMessage(context.getString(R.string.camera_permission_rationale_message, appName)).setLinkText(R.string.camera_permission_rationale_link)).setLinkClickListener(new PermissionClickListener(this));
    }
}
