/*
 * Holds the device's latest location as an Android location listener and hands each update to its
 * callbacks; every access to the location or the callbacks locks on the instance.
 */
package app.ui;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

// The device's last known location, kept as location updates arrive.
public final class LocationProvider implements LocationListener {
    public static final LocationProvider instance = new LocationProvider();

    private Location lastLocation;
    /**
     * Insertion-ordered, and each callback is held at most once.
     */
    private final java.util.Set<LocationCallback> callbacks = new java.util.LinkedHashSet<>();

    /**
     * Null until the first update arrives.
     */
    public synchronized Location getLastLocation() {
        return this.lastLocation;
    }

    @Override
    public synchronized void onLocationChanged(Location location) {
        this.lastLocation = location;
        // Iterates over a copy, so a callback that removes itself mid-loop causes no
        // ConcurrentModificationException.
        for (LocationCallback callback : new java.util.ArrayList<>(this.callbacks)) {
            callback.onLocationChanged(location);
        }
    }

    public synchronized void removeLocationUpdates(LocationCallback callback) {
        this.callbacks.remove(callback);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
