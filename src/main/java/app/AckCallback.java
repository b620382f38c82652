package app;

import com.dalnera.realtimeclient.RealtimeMqttClient$1;

/** Told when the server acknowledges a publish: the publisher hears it went out. */
public final class AckCallback {
    private final MqttClientImpl client;
    private final RealtimeMqttClient$1 callback;

    public AckCallback(MqttClientImpl client, RealtimeMqttClient$1 callback) {
        this.client = client;
        this.callback = callback;
    }

    public void onAck() {
        this.callback.onSuccess();
    }
}
