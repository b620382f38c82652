/*
 * Pairs each listener with one callback, which onNetworkChanged runs, and keeps one process-wide
 * list that register appends to.
 */
package app.ui;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** Told when the device's connection changes; the registered listeners stand in LISTENERS. */
public class NetworkChangeListener {
    /**
     * The reference holds a single list that starts empty; register appends in order and keeps
     * duplicates.
     */
    public static final AtomicReference<ArrayList<NetworkChangeListener>> LISTENERS = new AtomicReference<>(new ArrayList<>());

    public final Runnable onChange;

    public NetworkChangeListener(Runnable onChange) {
        this.onChange = onChange;
    }

    public static void register(NetworkChangeListener listener) {
        LISTENERS.get().add(listener);
    }

    public void onNetworkChanged() {
        this.onChange.run();
    }
}
