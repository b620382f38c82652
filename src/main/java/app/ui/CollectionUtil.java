/*
 * Offers a null-tolerant emptiness check, and allows prefetching only on an active network that is
 * connected and not metered. A missing connectivity service or no active network also counts as
 * not allowed.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Collection;

/** Collection checks and whether a collection's media may be prefetched on this network. */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection items) {
        return items == null || items.isEmpty();
    }

    public static boolean canPrefetch(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected() && !manager.isActiveNetworkMetered();
    }
}
