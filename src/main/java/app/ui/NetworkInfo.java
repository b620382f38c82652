/*
 * Reads the active network from the system connectivity service and turns it into a short
 * lowercase label.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;

/** Names the kind of network the device is on, for logging. */
public final class NetworkInfo {
    private NetworkInfo() {
    }

    @SuppressWarnings("deprecation")
    public static String getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, or an active network that is not connected all
        // give none.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Non-wifi networks report their subtype name; an empty or missing subtype falls back to
        // the type name, and if that is null too, to unknown.
        String name = info.getSubtypeName() == null || info.getSubtypeName().isEmpty() ? info.getTypeName() : info.getSubtypeName();
        return name == null ? "unknown" : name.toLowerCase();
    }
}
