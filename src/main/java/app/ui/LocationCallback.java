package app.ui;

import android.location.Location;

// Told of each new location while it is registered with LocationProvider.
public interface LocationCallback {
    void onLocationChanged(Location location);
}
