/*
 * Asks the system connectivity service for the active network and reports whether it is connected.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;

/** Whether the device has a network connection now. */
public final class NetworkStatus {
    private NetworkStatus() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
        // Returns false when the service is missing, when no network is active, or when the active
        // network is not connected.
        return active != null && active.isConnected();
    }
}
