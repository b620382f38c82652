package com.dalnera.realtimeclient;

import app.MqttConnectionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The realtime client's connection settings: the host (the sandbox's in a test build, else the app's, through the
 * carrier's rewrite; the system property igplus.mqtt.url overrides it), keepalive, health sampling and the app's info
 * sent on connecting. A token change reloads them.
 */
public final class RealtimeMqttClient$InternalMqttClientConfig {
    private static final int KEEPALIVE_SECONDS = 60;
    private final RealtimeMqttClient client;
    public volatile String mMqttConnectionConfig;
    public final String mPreferredTier;
    public final String mPreferredSandbox;

    public RealtimeMqttClient$InternalMqttClientConfig(RealtimeMqttClient client) {
        this.client = client;
        this.mPreferredTier = RealtimeMqttClient.access$300() ? "sandbox" : "default";
        this.mPreferredSandbox = RealtimeMqttClient.access$300() ? RealtimeMqttClient.getLatestMqttHost(RealtimeMqttClient.access$200(client)) : null;
        reloadConfig();
    }

    public void reloadConfig() {
        String host = RealtimeMqttClient.getLatestMqttHost(RealtimeMqttClient.access$200(this.client));
        this.mMqttConnectionConfig = System.getProperty(MqttConnectionManager.URL_PROPERTY, host.indexOf(':') < 0 ? host + ":443" : host);
    }

    public int getHealthStatsSamplingRate() {
        return RealtimeMqttClient.access$000(this.client).getHealthStatsSamplingRate();
    }

    public Object getAnalyticsLogger() {
        return RealtimeMqttClient.access$500(this.client);
    }

    public int getKeepaliveParams() {
        return KEEPALIVE_SECONDS;
    }

    public Map getAppSpecificInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("auth_cache_enabled", RealtimeMqttClient.access$400(this.client));
        return info;
    }
}
