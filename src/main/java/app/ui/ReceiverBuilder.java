/*
 * Collects action-to-receiver pairs. build wraps them, with the context and the local flag, in a
 * BroadcastRegistration, and register also registers that registration. send posts an intent
 * through LocalBroadcastManager whatever the local flag says.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.LinkedHashMap;
import java.util.Map;

// Builds a registration of broadcast receivers by action, and sends in-app broadcasts.
public final class ReceiverBuilder {
    public final Context context;
    /**
     * LinkedHashMap keeps actions in the order they were added. Adding the same action again
     * replaces its receiver but keeps its first position.
     */
    public final Map<String, BroadcastReceiver> receivers = new LinkedHashMap<>();
    /**
     * Starts true. local, newRegistration, configure and start only set it to true again, and
     * nothing in this class sets it false.
     */
    public boolean local = true;

    public ReceiverBuilder(Context context) {
        this.context = context;
    }

    public ReceiverBuilder local() {
        this.local = true;
        return this;
    }

    public ReceiverBuilder newRegistration() {
        return local();
    }

    public ReceiverBuilder configure() {
        return local();
    }

    public ReceiverBuilder start() {
        return local();
    }

    public ReceiverBuilder addReceiver(String action, BroadcastReceiver receiver) {
        this.receivers.put(action, receiver);
        return this;
    }

    public ReceiverBuilder addAction(String action, BroadcastReceiver receiver) {
        return addReceiver(action, receiver);
    }

    public ReceiverBuilder onAction(String action, BroadcastReceiver receiver) {
        return addReceiver(action, receiver);
    }

    public BroadcastRegistration build() {
        return new BroadcastRegistration(this.context, this.local, this.receivers);
    }

    /**
     * Builds a new registration on each call, so calling register twice gives two registrations.
     */
    public BroadcastRegistration register() {
        BroadcastRegistration registration = build();
        registration.register();
        return registration;
    }

    public void send(Intent intent) {
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }
}
