/*
 * Carries the ten values a realtime client is built from, through one constructor that stores each
 * argument as given, with no checks or copies, so nulls stay null and later changes to the passed
 * topics list show through.
 */
package app;

import android.content.Context;

import com.dalnera.realtimeclient.RealtimeMqttClient;

import java.util.List;

/** What a realtime client starts with: who it is, whom it tells of state and messages, and the topics it subscribes. */
public final class MqttClientInitParams {
    public final Context context;
    public final AuthCredentials credentials;
    public final String clientId;
    public final String deviceId;
    public final String clientInfo;
    public final String authType;
    public final RealtimeMqttClient channelStateListener;
    public final RealtimeMqttClient messageListener;
    public final Object eventListener;
    /**
     * A raw List, so nothing here checks what its elements are.
     */
    public final List topics;

    public MqttClientInitParams(Context context, AuthCredentials credentials, String clientId, String deviceId, String clientInfo, String authType,
            RealtimeMqttClient channelStateListener, RealtimeMqttClient messageListener, Object eventListener, List topics) {
        this.context = context;
        this.credentials = credentials;
        this.clientId = clientId;
        this.deviceId = deviceId;
        this.clientInfo = clientInfo;
        this.authType = authType;
        this.channelStateListener = channelStateListener;
        this.messageListener = messageListener;
        this.eventListener = eventListener;
        this.topics = topics;
    }
}
