/*
 * Turns realtime client callbacks into analytics events: every channel state change and every
 * publish outcome is logged, while received messages are sampled at random.
 */
package com.dalnera.realtimeclient;

import app.ChannelState;
import app.ui.AnalyticsEvent;

import java.util.Random;

/** Logs the realtime channel's changes and publishes, and one in sampleRate of the messages received, as analytics events. */
public final class AnalyticsLoggingObserver implements RealtimeMqttClient$Observer {
    private final int sampleRate;
    private final Random random = new Random();

    public AnalyticsLoggingObserver(int sampleRate) {
        // Random.nextInt rejects a bound below 1, so the rate is clamped; a rate of 0 or -5 logs
        // every received message.
        this.sampleRate = Math.max(1, sampleRate);
    }

    @Override
    public void onConnectionChanged(ChannelState channelState) {
        AnalyticsEvent.create("ig_mqtt_connection_changed", null).withParam("state", channelState.name()).log();
    }

    @Override
    public void onMessage(String topic, String messageType, String payload) {
        // nextInt(n) returns 0 with chance 1 in n, so with a sampleRate of 10 about one message in
        // ten is logged.
        if (this.random.nextInt(this.sampleRate) == 0) {
            AnalyticsEvent.create("ig_mqtt_receive_message", null).withParam("topic", topic).withParam("message_type", messageType).log();
        }
    }

    @Override
    public void onSendMessage(String topic, String payload, String status, boolean isSkywalker, Long elapsedMs) {
        // Only the topic and status are sent; the payload, the isSkywalker flag and the elapsed
        // time are not logged.
        AnalyticsEvent.create("ig_mqtt_send_message", null).withParam("topic", topic).withParam("status", status).log();
    }
}
