package app;

import com.dalnera.realtimeclient.RealtimeMqttClient$1;

/** A publish that couldn't go out: on the client's thread, the publisher hears it failed. */
public final class RetryTask implements Runnable {
    private final MqttClientImpl client;
    private final RealtimeMqttClient$1 callback;

    public RetryTask(MqttClientImpl client, RealtimeMqttClient$1 callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onFailure();
    }
}
