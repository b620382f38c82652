package app;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dalnera.realtimeclient.RealtimeMqttClient;
import com.dalnera.realtimeclient.RealtimeMqttClient$InternalMqttClientConfig;

/**
 * The realtime client's MQTT side: its thread and handler, where its start, stop and kick tasks run, the connection
 * and session that RealtimeMqttClient wires in, and the channel's state.
 */
public final class MqttClientImpl {
    public final RealtimeMqttClient$InternalMqttClientConfig config;
    public boolean initialized;
    public Context context;
    public RealtimeMqttClient channelStateListener;
    public RealtimeMqttClient messageListener;
    public Object eventListener;
    public HandlerThread handlerThread;
    public Handler handler;
    public MqttConnectionManager connectionManager;
    public AuthParams authParams;
    public SessionManager sessionManager;
    public MqttConnection stateHandler;
    public MqttConnection messageHandler;
    public StatsCollector healthChecker;
    public volatile ChannelState state = ChannelState.DISCONNECTED;
    public volatile long stateTimestamp = System.currentTimeMillis();

    public MqttClientImpl(RealtimeMqttClient$InternalMqttClientConfig config) {
        this.config = config;
    }

    public static void ensureInitialized(MqttClientImpl client) {
        if (!client.initialized) {
            throw new IllegalStateException("MqttClientImpl used before it was initialized");
        }
    }

    /** The state's name first (as ConnectionState reads it), then since when. */
    public static String describeState(MqttClientImpl client, String stateName, long since) {
        return stateName + " since " + since;
    }

    public static void postTask(MqttClientImpl client, Runnable task) {
        client.handler.post(task);
    }
}
