package app;

/** A message the realtime server published to the client: its topic and payload. */
public final class MqttMessage {
    public final String topic;
    public final byte[] payload;

    public MqttMessage(String topic, byte[] payload) {
        this.topic = topic;
        this.payload = payload;
    }
}
