/*
 * Holds one session's realtime settings in fields that keep their defaults, false and sample rates
 * of 1, until loadConfig copies them from the session's shared preferences. The getters return
 * whatever was last loaded, so loadConfig has to run first for stored values to show, and nothing
 * in this class reloads them on its own.
 */
package com.dalnera.realtimeclient;

import app.ui.UserPrefs;
import app.ui.UserSession;

/**
 * A session's realtime settings, read from its preferences by loadConfig: the direct topics, analytics logging and
 * its sampling, and the connection's health sampling.
 */
public final class RealtimeClientConfig {
    private final UserSession session;
    private boolean subscribeDirectIris;
    private boolean analyticsLoggingEnabled;
    /**
     * These defaults of 1 match the fallbacks loadConfig uses when a key is absent.
     */
    private int logReceiveMessageSampleRate = 1;
    private int healthStatsSamplingRate = 1;

    public RealtimeClientConfig(UserSession session) {
        this.session = session;
    }

    public void loadConfig() {
        android.content.SharedPreferences prefs = UserPrefs.forUser(this.session).prefs;
        this.subscribeDirectIris = prefs.getBoolean("realtime_subscribe_direct_iris", false);
        this.analyticsLoggingEnabled = prefs.getBoolean("realtime_analytics_logging", false);
        // Stored values are taken as they are, with no range check, so a zero or negative rate
        // passes through unchanged.
        this.logReceiveMessageSampleRate = prefs.getInt("realtime_log_receive_sample_rate", 1);
        this.healthStatsSamplingRate = prefs.getInt("realtime_health_stats_sampling_rate", 1);
    }

    public boolean getSubscribeDirectIris() {
        return this.subscribeDirectIris;
    }

    public boolean getMQTTAnalyticsLoggingEnabled() {
        return this.analyticsLoggingEnabled;
    }

    public int getLogReceiveMessageSampleRate() {
        return this.logReceiveMessageSampleRate;
    }

    public int getHealthStatsSamplingRate() {
        return this.healthStatsSamplingRate;
    }
}
