package com.dalnera.realtimeclient;

import app.ChannelState;

/** Takes the realtime events it can handle from the client it is attached to. */
public interface RealtimeEventHandler {
    void onRealtimeMqttClientAttached(RealtimeMqttClient client);

    void onMqttChannelStateChanged(ChannelState channelState);

    boolean canHandleRealtimeEvent(String topic, String messageType);

    void onRealtimeEventPayload(String topic, String messageType, String payload);
}
