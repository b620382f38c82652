package app.ui;

import android.net.NetworkInfo;
import java.util.Locale;

// The kind of connection, as analytics events name it: "none" when there is none.
public final class NetworkTypeHelper {
    private NetworkTypeHelper() {
    }

    public static String getConnectionType(NetworkInfo networkInfo) {
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "none";
        }
        return networkInfo.getTypeName().toLowerCase(Locale.US);
    }
}
