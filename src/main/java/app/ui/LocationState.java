/*
 * Snapshots whether location services and the fine-location permission are available; of() checks
 * once and the values are not updated afterwards.
 */
package app.ui;

import android.content.Context;
import android.location.LocationManager;

/** Whether places search can use the device's location: services on, and the fine-location permission held. */
public final class LocationState {
    public final boolean serviceEnabled;
    public final boolean permissionGranted;

    public LocationState(boolean serviceEnabled, boolean permissionGranted) {
        this.serviceEnabled = serviceEnabled;
        this.permissionGranted = permissionGranted;
    }

    public static LocationState of(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Services count as on if either the GPS or the network provider is enabled; a missing
        // LocationManager counts as off.
        boolean enabled = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        return new LocationState(enabled, PermissionUtil.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION"));
    }

    /**
     * False unless both hold: services on but permission denied gives false.
     */
    public boolean isUsable() {
        return this.serviceEnabled && this.permissionGranted;
    }
}
