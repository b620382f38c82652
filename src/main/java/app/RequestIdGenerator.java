package app;

/** MQTT packet ids for publishes and subscriptions: 1 to 65535, then round again. */
public final class RequestIdGenerator {
    private int last;

    public synchronized int next() {
        this.last = this.last % 65535 + 1;
        return this.last;
    }
}
