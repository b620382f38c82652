package app;

import java.util.concurrent.atomic.AtomicBoolean;

/** A switch of the realtime connection that its threads share. */
public final class MqttFlag {
    private final AtomicBoolean value;

    public MqttFlag(boolean value) {
        this.value = new AtomicBoolean(value);
    }

    public boolean get() {
        return this.value.get();
    }

    public void set(boolean value) {
        this.value.set(value);
    }
}
