package app;

/** A realtime connection failure: not connected, or the socket failed. */
public class MqttException extends Exception {
    public MqttException(String message) {
        super(message);
    }

    public MqttException(String message, Throwable cause) {
        super(message, cause);
    }
}
