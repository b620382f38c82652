/*
 * Keeps one process-wide record of whether the device has a network connection, built on the
 * application context. start asks ConnectivityManager for the active network and stores the result
 * in connected, and the broadcast receiver field runs that same read whenever it receives an
 * intent.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// Follows the device's connection while the host is live.
public final class ConnectivityReceiver {
    private static ConnectivityReceiver instance;

    public final Context context;
    /**
     * Assumed online until start first reads the system state.
     */
    public boolean connected = true;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityReceiver.start(ConnectivityReceiver.this);
        }
    };

    private ConnectivityReceiver(Context context) {
        this.context = context;
    }

    public static synchronized ConnectivityReceiver get(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the shared instance
            // does not hold on to an activity.
            instance = new ConnectivityReceiver(context.getApplicationContext());
        }
        return instance;
    }

    // Reads the connection as it is now.
    public static void start(ConnectivityReceiver receiver) {
        ConnectivityManager manager = (ConnectivityManager) receiver.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as disconnected.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        receiver.connected = info != null && info.isConnected();
    }
}
