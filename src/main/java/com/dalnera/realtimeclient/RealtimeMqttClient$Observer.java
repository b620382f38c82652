package com.dalnera.realtimeclient;

import app.ChannelState;

/** Watches the realtime client: its channel's state, each message that arrives and each publish's outcome. */
public interface RealtimeMqttClient$Observer {
    void onConnectionChanged(ChannelState channelState);

    void onMessage(String topic, String messageType, String payload);

    void onSendMessage(String topic, String payload, String status, boolean isSkywalker, Long elapsedMs);
}
