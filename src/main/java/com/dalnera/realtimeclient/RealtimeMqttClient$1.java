/*
 * Records one publish's topic, payload, kind and start time; whichever of onSuccess or onFailure
 * is called reports that outcome to each of the client's observers, together with the elapsed
 * milliseconds.
 */
package com.dalnera.realtimeclient;

/** One publish's outcome, told to the client's observers with the time since it was attempted. */
public final class RealtimeMqttClient$1 {
    private final RealtimeMqttClient client;
    private final String topic;
    private final String payload;
    private final boolean isSkywalker;
    private final long attemptedAt;

    public RealtimeMqttClient$1(RealtimeMqttClient client, String topic, String payload, boolean isSkywalker, long attemptedAt) {
        this.client = client;
        this.topic = topic;
        this.payload = payload;
        this.isSkywalker = isSkywalker;
        this.attemptedAt = attemptedAt;
    }

    public void onSuccess() {
        report("success");
    }

    public void onFailure() {
        report("failure");
    }

    private void report(String status) {
        // attemptedAt has to be a System.currentTimeMillis value for this to be milliseconds; an
        // attempt at 1000 reported at 1250 gives 250.
        long elapsed = System.currentTimeMillis() - this.attemptedAt;
        // Iterates over the collection that RealtimeMqttClient.access$500 returns, cast to
        // observers.
        for (RealtimeMqttClient$Observer observer : (Iterable<RealtimeMqttClient$Observer>) RealtimeMqttClient.access$500(this.client)) {
            observer.onSendMessage(this.topic, this.payload, status, this.isSkywalker, elapsed);
        }
    }
}
