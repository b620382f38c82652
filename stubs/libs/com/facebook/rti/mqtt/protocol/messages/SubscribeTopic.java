package com.facebook.rti.mqtt.protocol.messages;

/** Stand-in for the MQTT library's subscription (not served): a topic and the QoS it is subscribed with. */
public final class SubscribeTopic {
    public final String topicName;
    public final int qualityOfService;

    public SubscribeTopic(String topicName, int qualityOfService) {
        this.topicName = topicName;
        this.qualityOfService = qualityOfService;
    }
}
