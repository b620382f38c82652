package app;

/** Reconnects a started realtime client that gave up retrying, at once. */
public final class KickTask implements Runnable {
    private final MqttClientImpl client;

    public KickTask(MqttClientImpl client) {
        this.client = client;
    }

    @Override
    public void run() {
        this.client.sessionManager.connection.kick();
    }
}
