package app;

// The state of the realtime (MQTT) channel as its client reports it.
public enum ChannelState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED;

    public boolean isConnected() {
        return this == CONNECTED;
    }
}
