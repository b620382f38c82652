/*
 * Reports whether the active network is connected, asking the system's ConnectivityManager afresh
 * at each call.
 */
package app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device has a network for the realtime connection. */
public final class NetworkState {
    private final ConnectivityManager connectivity;

    public NetworkState(Context context) {
        this.connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = this.connectivity == null ? null : this.connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
