package app;

import java.util.concurrent.atomic.AtomicBoolean;

/** The realtime session over its connection: publishes, the keepalive (short in the foreground), the channel's state. */
public final class SessionManager {
    private static final int FOREGROUND_KEEPALIVE_SECONDS = 60;
    private static final int BACKGROUND_KEEPALIVE_SECONDS = 900;
    public final AtomicBoolean foregrounded = new AtomicBoolean(false);
    public MqttConnection connection;
    private volatile int keepaliveTimeout = BACKGROUND_KEEPALIVE_SECONDS;

    /** The publish's packet id (0 for QoS 0), or -1 when there is no connection to send it on. */
    public int publish(String topic, byte[] payload, Qos qos, AckCallback ackCallback) throws MqttException {
        MqttConnection current = this.connection;
        if (current == null || getConnectionState() != ChannelState.CONNECTED) {
            return -1;
        }
        return current.publish(topic, payload, qos, ackCallback);
    }

    public void updateKeepalive() {
        this.keepaliveTimeout = this.foregrounded.get() ? FOREGROUND_KEEPALIVE_SECONDS : BACKGROUND_KEEPALIVE_SECONDS;
    }

    public int getKeepaliveTimeout() {
        return this.keepaliveTimeout;
    }

    public ChannelState getConnectionState() {
        return this.connection == null ? ChannelState.DISCONNECTED : this.connection.state;
    }
}
