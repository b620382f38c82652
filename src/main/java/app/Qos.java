package app;

/** An MQTT quality of service: at most once (0) or acknowledged, at least once (1). */
public enum Qos {
    FIRE_AND_FORGET(0),
    ACKNOWLEDGED_DELIVERY(1);

    public final int value;

    Qos(int value) {
        this.value = value;
    }

    public static Qos fromValue(int value) {
        for (Qos qos : values()) {
            if (qos.value == value) {
                return qos;
            }
        }
        throw new IllegalArgumentException("unknown QoS " + value);
    }
}
