/*
 * Receives the connection's state changes and messages and passes them to the listeners held on
 * the MqttClientImpl.
 */
package app;

/** Hands the connection's state changes and arriving messages to the realtime client's listeners. */
public final class ConnectionCallbacks {
    private final MqttClientImpl client;

    public ConnectionCallbacks(MqttClientImpl client) {
        this.client = client;
    }

    public void onStateChanged(ChannelState state) {
        // State and timestamp are written before the listener runs, so it sees the new state.
        // Without a listener they are still recorded.
        this.client.state = state;
        this.client.stateTimestamp = System.currentTimeMillis();
        if (this.client.channelStateListener != null) {
            this.client.channelStateListener.onChannelStateChanged(state);
        }
    }

    public void onMessage(MqttMessage message) {
        // With no listener set, the message is dropped.
        if (this.client.messageListener != null) {
            this.client.messageListener.onMessageArrived(message);
        }
    }
}
