/*
 * Starts the system's app-details screen for this activity's package on each tap. Nothing is
 * checked when the user comes back.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

// The storage permission prompt's link opens this app's system settings, where the permission is granted.
public final class PermissionLinkClickListener implements View.OnClickListener {
    public final InlineGalleryFragment fragment;
    public final Activity activity;

    public PermissionLinkClickListener(InlineGalleryFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Uri.fromParts produces package:<package name>, the form that settings screen uses to
        // pick the app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }
}
