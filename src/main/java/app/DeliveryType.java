package app;

/** How a realtime publish is delivered: sent once, or acknowledged by the server (its QoS value). */
public enum DeliveryType {
    FIRE_AND_FORGET(0),
    ACKNOWLEDGED_DELIVERY(1);

    public final int value;

    DeliveryType(int value) {
        this.value = value;
    }
}
