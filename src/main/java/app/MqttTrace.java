package app;

/** Marks the realtime client's start in the process's trace log. */
public final class MqttTrace {
    public static volatile long startedAt;

    public MqttTrace() {
        startedAt = System.currentTimeMillis();
    }
}
