package app;

/** Connects the realtime client, on its thread. */
public final class StartTask implements Runnable {
    private final MqttClientImpl client;

    public StartTask(MqttClientImpl client) {
        this.client = client;
    }

    @Override
    public void run() {
        this.client.sessionManager.connection.start();
    }
}
