package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

// Adds the device's side of an event: the kind of network it was sent over.
public final class AnalyticsContext {
    private AnalyticsContext() {
    }

    public static AnalyticsEvent wrap(AnalyticsEvent event, Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        event.put("radio_type", network == null ? "none" : network.getTypeName().toLowerCase(Locale.ROOT));
        return event;
    }
}
