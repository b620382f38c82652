package com.facebook.sonar.plugins.mqtt;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the debugging tool's MQTT plugin (not served): it keeps the MQTT events it is told, for no desktop tool. */
public final class MqttSonarPlugin {
    public final List<String> events = new ArrayList<>();

    public synchronized void report(String kind, String topic, String payload) {
        this.events.add(kind + " " + topic + " " + payload);
    }
}
