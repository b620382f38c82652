package app;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts of the realtime connection's traffic: connects, messages sent and received. */
public final class MqttMetrics {
    public final AtomicInteger connects = new AtomicInteger();
    public final AtomicInteger sent = new AtomicInteger();
    public final AtomicInteger received = new AtomicInteger();
}
