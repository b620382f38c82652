package app;

/** Disconnects the realtime client, on its thread; it stays off until started again. */
public final class StopTask implements Runnable {
    private final MqttClientImpl client;

    public StopTask(MqttClientImpl client) {
        this.client = client;
    }

    @Override
    public void run() {
        this.client.sessionManager.connection.disconnect();
    }
}
