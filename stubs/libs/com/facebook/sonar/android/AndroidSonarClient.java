package com.facebook.sonar.android;

import android.content.Context;

import com.facebook.sonar.plugins.mqtt.MqttSonarPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the desktop debugging tool's client (not served): no desktop tool connects, so its plugins keep what
 * they are told in memory.
 */
public final class AndroidSonarClient {
    private static AndroidSonarClient instance;
    private final Map<String, Object> plugins = new HashMap<>();

    private AndroidSonarClient() {
        this.plugins.put("mqtt", new MqttSonarPlugin());
    }

    public static synchronized AndroidSonarClient getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidSonarClient();
        }
        return instance;
    }

    public Object getPlugin(String id) {
        return this.plugins.get(id);
    }
}
