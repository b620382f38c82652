/*
 * Adds the device's active network to an analytics event: its type name, or "none" when there is
 * no service or no active network, and whether it is connected. Returns the same event for
 * chaining.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// Adds to a feed retry event the network the device was on.
public final class FeedRetryLogger {
    private FeedRetryLogger() {
    }

    public static AnalyticsEvent log(AnalyticsEvent event, Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        event.addString("connection_type", network == null ? "none" : network.getTypeName());
        event.addBoolean("connected", network != null && network.isConnected());
        return event;
    }
}
