/*
 * Forwards each observer callback to the plugin's report method as a kind, a label and an optional
 * body.
 */
package com.dalnera.realtimeclient;

import app.ChannelState;

import com.facebook.sonar.plugins.mqtt.MqttSonarPlugin;

/** Tells the debugging tool's MQTT plugin of each realtime event (debug builds). */
public final class SonarLoggingObserver implements RealtimeMqttClient$Observer {
    private final MqttSonarPlugin plugin;

    public SonarLoggingObserver(MqttSonarPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onConnectionChanged(ChannelState channelState) {
        // Connection changes carry the state's name and no body.
        this.plugin.report("connection", channelState.name(), null);
    }

    @Override
    public void onMessage(String topic, String messageType, String payload) {
        this.plugin.report("receive", topic, payload);
    }

    @Override
    public void onSendMessage(String topic, String payload, String status, boolean isSkywalker, Long elapsedMs) {
        // With the statuses RealtimeMqttClient$1 passes, the kind becomes "send_success" or
        // "send_failure".
        this.plugin.report("send_" + status, topic, payload);
    }
}
