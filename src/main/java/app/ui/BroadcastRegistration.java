/*
 * Keeps a set of broadcast receivers, one per action name, and registers or unregisters them all
 * at once. They go either to the app-local LocalBroadcastManager or to the device-wide Context.
 * activate and deactivate simply call register and unregister.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.LinkedHashMap;
import java.util.Map;

// Receivers for named broadcasts, registered and unregistered together, in the app or on the whole device.
public class BroadcastRegistration {
    private final Context context;
    private final boolean local;
    /**
     * A copy of the caller's map in its iteration order, so later changes to the caller's map
     * don't reach it.
     */
    private final Map<String, BroadcastReceiver> receivers;
    /**
     * True from a register until the next unregister. It makes both calls idempotent, so a
     * receiver is never registered twice and never unregistered while unregistered, which the
     * platform rejects with an exception.
     */
    private boolean registered;

    public BroadcastRegistration(Context context, boolean local, Map<String, BroadcastReceiver> receivers) {
        this.context = context;
        this.local = local;
        this.receivers = new LinkedHashMap<>(receivers);
    }

    public void register() {
        if (this.registered) {
            return;
        }
        for (Map.Entry<String, BroadcastReceiver> entry : this.receivers.entrySet()) {
            // Each key is one action, and the filter matches only that action.
            IntentFilter filter = new IntentFilter(entry.getKey());
            // local picks the in-process LocalBroadcastManager; otherwise the receiver is
            // registered device-wide through the Context.
            if (this.local) {
                LocalBroadcastManager.getInstance(this.context).registerReceiver(entry.getValue(), filter);
            } else {
                this.context.registerReceiver(entry.getValue(), filter);
            }
        }
        this.registered = true;
    }

    public void unregister() {
        if (!this.registered) {
            return;
        }
        for (BroadcastReceiver receiver : this.receivers.values()) {
            if (this.local) {
                LocalBroadcastManager.getInstance(this.context).unregisterReceiver(receiver);
            } else {
                this.context.unregisterReceiver(receiver);
            }
        }
        this.registered = false;
    }

    public void activate() {
        register();
    }

    public void deactivate() {
        unregister();
    }
}
