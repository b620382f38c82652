package app.ui;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

// A place search opened for a screen runs under a session token: the screen registered under it gets the place picked.
public final class LocationHelper {
    private static final Map<String, WeakReference<Fragment>> RECEIVERS = new HashMap<>();

    private LocationHelper() {
    }

    public static String createSessionToken(String userId) {
        return userId + "_" + System.currentTimeMillis();
    }

    public static synchronized void registerSessionToken(Fragment receiver, String token) {
        RECEIVERS.put(token, new WeakReference<>(receiver));
    }

    public static synchronized Fragment receiverFor(String token) {
        WeakReference<Fragment> receiver = RECEIVERS.get(token);
        return receiver != null ? receiver.get() : null;
    }
}
