/*
 * Reacts to a fine-location permission result by opening a settings dialog when that permission
 * was denied with "don't ask again".
 */
package app.ui;

import android.app.Activity;

import info.greensoft.igplus.R;

import java.util.Map;

public final class LocationPermissionListener implements PermissionResultListener {
    public final boolean showSettingsHint;
    public final Activity activity;

    public LocationPermissionListener(LocationPermissionClickListener clickListener, boolean showSettingsHint, Activity activity) {
        super();
        this.showSettingsHint = showSettingsHint;
        this.activity = activity;
    }

    @Override
    public final void onPermissionResult(Map results) {
        Object state = results.get("android.permission.ACCESS_FINE_LOCATION");
        // The dialog appears only for DENIED_DONT_ASK_AGAIN while showSettingsHint is false. A
        // result map with no entry for the permission yields null, and nothing is shown.
        if(state == PermissionState.DENIED_DONT_ASK_AGAIN && !this.showSettingsHint) {
            PermissionUtil.showSettingsPermissionDialog(this.activity, R.string.location_permission_name);
        }
    }
}
