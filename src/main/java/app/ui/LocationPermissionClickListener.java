package app.ui;

import android.app.Activity;
import android.view.View;

/** The places empty state without the location permission: a tap asks for it, and offers the settings after "don't ask again". */
public final class LocationPermissionClickListener implements View.OnClickListener {
    public final LocationEmptyAdapter adapter;

    public LocationPermissionClickListener(LocationEmptyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) this.adapter.context;
        // Asked before the request: a rationale now means the request may still show the system prompt.
        boolean showSettingsHint = PermissionUtil.shouldShowRationale(activity, "android.permission.ACCESS_FINE_LOCATION");
        PermissionUtil.requestPermissions(activity, new LocationPermissionListener(this, showSettingsHint, activity), "android.permission.ACCESS_FINE_LOCATION");
    }
}
