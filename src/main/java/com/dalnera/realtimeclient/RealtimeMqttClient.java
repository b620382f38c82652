/*
 * Wraps an MQTT client for realtime messaging. The constructor builds credentials from a stored
 * session id, picks the topics to subscribe to and wires the connection objects together under the
 * client's lock. Callers add event handlers and GraphQL or raw subscription lists, then call
 * start, stop or kickConnection, each of which posts a task to the MQTT handler thread. Inbound
 * messages fan out to every observer and to the first event handler that accepts them. Each time
 * the channel connects, the stored subscription lists are sent again. The object lock is taken
 * before any subscription-list lock, and the code never takes them in the reverse order.
 */
package com.dalnera.realtimeclient;

import app.ui.AccessTokenHelper;
import app.AckCallback;
import app.AuthCredentials;
import app.AuthParams;
import app.ui.BuildFlags;
import app.ui.CarrierInfoFactory;
import app.ui.CarrierInfoProvider;
import app.ui.Checks;
import app.ChannelState;
import app.ClientConstants;
import app.ClientIdentity;
import app.ui.ClientType;
import app.ConnectionBuilder;
import app.ConnectionCallbacks;
import app.ConnectionState;
import app.DeliveryType;
import app.ui.DeviceInfo;
import app.ui.ExperimentFlags;
import app.ui.HandlerUtil;
import app.KickTask;
import app.ui.Logger;
import app.MqttClientImpl;
import app.MqttClientInitParams;
import app.MqttConnection;
import app.MqttConnectionManager;
import app.MqttException;
import app.MqttFlag;
import app.MqttMessage;
import app.MqttMetrics;
import app.MqttPayloads;
import app.MqttTrace;
import app.NetworkState;
import app.ui.PixelGuideDelegate;
import app.Qos;
import app.RequestIdGenerator;
import app.RetryPolicy;
import app.RetryTask;
import app.SessionManager;
import app.SessionTimer;
import app.StartTask;
import app.StatsCollector;
import app.StopTask;
import app.TokenChangeListener;
import app.ui.UserSession;

import app.ui2.GhostMode;

import com.facebook.rti.mqtt.protocol.messages.SubscribeTopic;
import com.facebook.sonar.android.AndroidSonarClient;
import com.facebook.sonar.plugins.mqtt.MqttSonarPlugin;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a token-change listener on the carrier info provider, so onTokenChange reloads the
 * client config while this instance stays attached.
 */
public class RealtimeMqttClient implements TokenChangeListener {
    private static final String CLIENT_TYPE = "cookie_auth";
    public static final Class TAG = RealtimeMqttClient.class;
    private static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");
    private static final String DEFAULT_MQTT_HOST_NAME = "edge-mqtt.facebook.com";
    private final AuthCredentials mAuthCredentials;
    /**
     * A copy-on-write set, so a handler can be added while a message is being dispatched without
     * breaking the iteration, and a handler that is equal to one already present is stored only
     * once.
     */
    private final CopyOnWriteArraySet mRealtimeEventHandlers = new CopyOnWriteArraySet();
    public final RealtimeClientConfig mRealtimeClientConfig;
    /**
     * Raw subscription strings, guarded by their own lock, that are published on "/pubsub" each
     * time the channel connects.
     */
    private final List mRawSkywalkerSubscriptions = new ArrayList();
    /**
     * Realtime subscriptions, guarded by their own lock, that are re-sent on "/ig_realtime_sub"
     * each time the channel connects.
     */
    private final List mGraphQLSubscriptions = new ArrayList();
    private final MqttClientInitParams mMqttClientInitParams;
    public final Set mObservers = new HashSet();
    public final UserSession mUserSession;
    private final CarrierInfoProvider mZeroTokenManager;
    private final RealtimeMqttClient$InternalMqttClientConfig mMqttClientConfig;
    private final MqttClientImpl mMqttClient;

    /**
     * Enabling the mode stops the connection and disabling it restarts it; because start has its
     * own GhostMode check, a restart can still end there without posting anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGhostModeEvent(GhostMode.GhostModeEvent ghostModeEvent) {
        if (ghostModeEvent.enabled) {
            stop();
        } else {
            start();
        }
    }

    /**
     * Everything is set up here, so the instance can send and receive right away and needs only
     * start to connect.
     */
    public RealtimeMqttClient(Context context, UserSession userSession, RealtimeClientConfig realtimeClientConfig) {
        GhostMode.handleFeedEvent(this);
        this.mUserSession = userSession;
        this.mRealtimeClientConfig = realtimeClientConfig;
        realtimeClientConfig.loadConfig();
        List arrayList = new ArrayList();
        arrayList.add("/pubsub");
        arrayList.add("/ig_send_message_response");
        arrayList.add("/ig_realtime_sub");
        arrayList.add("/t_region_hint");
        // The two extra topics are added only when the config asks for them, so the list has four
        // or six topics.
        if (this.mRealtimeClientConfig.getSubscribeDirectIris()) {
            arrayList.add("/ig_sub_iris_response");
            arrayList.add("/ig_message_sync");
        }
        String sessionId = AccessTokenHelper.getSessionId(this.mUserSession.userId);
        // With no stored session id the credentials stay EMPTY, and start later compares against
        // EMPTY and never posts a StartTask.
        if (sessionId == null) {
            this.mAuthCredentials = AuthCredentials.EMPTY;
        } else {
            // If the session id gives no user id, the session's own user id is used instead;
            // either way the credential carries the cookie "sessionid=" followed by the id.
            String userId = AccessTokenHelper.getUserId(sessionId);
            if (userId == null) {
                userId = this.mUserSession.userId;
            }
            this.mAuthCredentials = AuthCredentials.create(userId, "sessionid=" + sessionId);
        }
        this.mMqttClientInitParams = new MqttClientInitParams(context, this.mAuthCredentials, ClientConstants.CLIENT_ID, DeviceInfo.INSTANCE.getDeviceId(), ClientConstants.CLIENT_INFO, CLIENT_TYPE, this, this, null, arrayList);
        collectObservers(context);
        this.mZeroTokenManager = CarrierInfoFactory.getInstance(this.mUserSession);
        this.mZeroTokenManager.addListener(this);
        this.mMqttClientConfig = new RealtimeMqttClient$InternalMqttClientConfig(this);
        new MqttTrace();
        this.mMqttClient = new MqttClientImpl(this.mMqttClientConfig);
        MqttClientInitParams mqttClientInitParams = this.mMqttClientInitParams;
        // The whole setup runs under the client's monitor, so no other call can use the client
        // while its fields are only partly set.
        synchronized (this.mMqttClient) {
            Checks.checkNotNull(mqttClientInitParams);
            // A second initialization of the same client object throws instead of replacing its
            // handler thread and connection.
            if (this.mMqttClient.initialized) {
                throw new RuntimeException("This client has already been initialized");
            }
            this.mMqttClient.context = mqttClientInitParams.context;
            String clientId = mqttClientInitParams.clientId;
            String deviceId = mqttClientInitParams.deviceId;
            String clientInfo = mqttClientInitParams.clientInfo;
            String authType = mqttClientInitParams.authType;
            this.mMqttClient.channelStateListener = mqttClientInitParams.channelStateListener;
            this.mMqttClient.messageListener = mqttClientInitParams.messageListener;
            this.mMqttClient.eventListener = mqttClientInitParams.eventListener;
            this.mMqttClient.handlerThread = new HandlerThread("MqttThread");
            this.mMqttClient.connectionManager = new MqttConnectionManager(this.mMqttClient.config.mMqttConnectionConfig, this.mMqttClient.config.mPreferredTier, this.mMqttClient.config.mPreferredSandbox, this.mMqttClient);
            this.mMqttClient.connectionManager.initialize();
            ClientIdentity clientIdentity = new ClientIdentity(clientId, clientInfo, deviceId);
            this.mMqttClient.authParams = new AuthParams(mqttClientInitParams.credentials, authType);
            // The thread must be started before its looper is read, because the Handler is built
            // on that looper and every later task is posted to it.
            this.mMqttClient.handlerThread.start();
            this.mMqttClient.handler = new Handler(this.mMqttClient.handlerThread.getLooper());
            int healthStatsSamplingRate = this.mMqttClient.config.getHealthStatsSamplingRate();
            // The rate is read as parts in 10000, so values outside 0..10000 are replaced by 1,
            // which means one client in 10000.
            if (healthStatsSamplingRate < 0 || healthStatsSamplingRate > 10000) {
                Logger.warn("MqttClientImpl", "Wrong health stats sampling rate found in configuration: %d. Defaulting to 1", healthStatsSamplingRate);
                healthStatsSamplingRate = 1;
            }
            // Example: a rate of 50 samples health stats when nextInt returns 0..49, which is 0.5%
            // of clients.
            boolean sampleHealthStats = new Random().nextInt(10000) < healthStatsSamplingRate;
            ConnectionCallbacks connectionCallbacks = new ConnectionCallbacks(this.mMqttClient);
            SessionManager sessionManager = new SessionManager();
            StatsCollector statsCollector = new StatsCollector(this.mMqttClient, sessionManager);
            MqttConnection mqttConnection = new MqttConnection(this.mMqttClient.context, ClientType.MqttSimpleClient, sessionManager, this.mMqttClient, clientIdentity, this.mMqttClient.authParams, new RequestIdGenerator(), this.mMqttClient.connectionManager, statsCollector, new SessionTimer(0L), this.mMqttClient.handler, new RetryPolicy(), null, this.mMqttClient.config.getAnalyticsLogger(), null, new MqttFlag(false), connectionCallbacks, false, this.mMqttClient.config.getKeepaliveParams(), new MqttMetrics(), null, clientId, new MqttFlag(false), new NetworkState(this.mMqttClient.context), false, false, sampleHealthStats, false, false, false, this.mMqttClient.config.getAppSpecificInfo(), false, null, false, null, false, false, false, 0, false, false, -1, -1, 0, false, -1, null, false, false, false);
            ConnectionBuilder connectionBuilder = new ConnectionBuilder();
            List list = mqttClientInitParams.topics;
            List arrayList2 = new ArrayList();
            // Every topic from the init params is subscribed with QoS level 1.
            for (String topic : (List<String>) list) {
                arrayList2.add(new SubscribeTopic(topic, 1));
            }
            connectionBuilder.build(mqttConnection, arrayList2);
            // The builder fills in these handlers, and they are copied into the client before
            // initialized is set to true.
            this.mMqttClient.sessionManager = connectionBuilder.sessionManager;
            this.mMqttClient.stateHandler = connectionBuilder.stateHandler;
            this.mMqttClient.messageHandler = connectionBuilder.messageHandler;
            this.mMqttClient.healthChecker = connectionBuilder.healthChecker;
            this.mMqttClient.initialized = true;
        }
    }

    /**
     * Static accessors that hand private fields and helpers to other classes in the package.
     */
    public static RealtimeClientConfig access$000(RealtimeMqttClient client) {
        return client.mRealtimeClientConfig;
    }

    public static Class access$100() {
        return TAG;
    }

    public static UserSession access$200(RealtimeMqttClient client) {
        return client.mUserSession;
    }

    public static boolean access$300() {
        return useMqttSandbox();
    }

    public static String access$400(RealtimeMqttClient client) {
        return getAuthCacheEnabled(client);
    }

    public static Set access$500(RealtimeMqttClient client) {
        return client.mObservers;
    }

    /**
     * The attach callback runs for every element of the collection, including one the set already
     * held.
     */
    public void addAllRealtimeEventHandlers(Collection collection) {
        this.mRealtimeEventHandlers.addAll(collection);
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            ((RealtimeEventHandler) it.next()).onRealtimeMqttClientAttached(this);
        }
    }

    /**
     * This only changes the stored list; nothing is sent until the next time the channel connects.
     */
    public void addGraphqlSubscriptions(List list, boolean replace) {
        synchronized (this.mGraphQLSubscriptions) {
            if (replace) {
                this.mGraphQLSubscriptions.clear();
            }
            this.mGraphQLSubscriptions.addAll(list);
        }
    }

    /**
     * The analytics observer is added only when analytics logging is on, and the debugging-plugin
     * observer only in debug builds, so the set can be empty.
     */
    private void collectObservers(Context context) {
        if (this.mRealtimeClientConfig.getMQTTAnalyticsLoggingEnabled()) {
            this.mObservers.add(new AnalyticsLoggingObserver(this.mRealtimeClientConfig.getLogReceiveMessageSampleRate()));
        }
        if (BuildFlags.isDebugBuild()) {
            this.mObservers.add(new SonarLoggingObserver((MqttSonarPlugin) AndroidSonarClient.getInstance(context).getPlugin("mqtt")));
        }
    }

    /**
     * Subscriptions and handlers are cleared before stop is posted, so a connection callback that
     * arrives before the stop runs re-sends nothing and reaches no handler.
     */
    public synchronized void destroy() {
        synchronized (this.mRawSkywalkerSubscriptions) {
            this.mRawSkywalkerSubscriptions.clear();
        }
        synchronized (this.mGraphQLSubscriptions) {
            this.mGraphQLSubscriptions.clear();
        }
        this.mRealtimeEventHandlers.clear();
        stop();
    }

    /**
     * Returns "1" or "0" from the experiment flag for this client's user session.
     */
    public static String getAuthCacheEnabled(RealtimeMqttClient realtimeMqttClient) {
        return ExperimentFlags.MQTT_AUTH_CACHE.get(realtimeMqttClient.mUserSession).booleanValue() ? "1" : "0";
    }

    /**
     * Sandbox builds read the server name from preferences, while all other builds use the default
     * host; the carrier info provider for the session then resolves the final host.
     */
    public static String getLatestMqttHost(UserSession userSession) {
        String hostName;
        if (useMqttSandbox()) {
            hostName = PixelGuideDelegate.getInstance().preferences.getString("mqtt_server_name", "");
        } else {
            hostName = DEFAULT_MQTT_HOST_NAME;
        }
        return CarrierInfoFactory.getInstance(userSession).resolveHost(hostName);
    }

    /**
     * Combines the client's named state and its timestamp with a fresh health check of the
     * session's connection state, and reports the status of that result.
     */
    public final boolean isConnected() {
        MqttClientImpl mqttClientImpl = this.mMqttClient;
        MqttClientImpl.ensureInitialized(mqttClientImpl);
        return new ConnectionState(MqttClientImpl.describeState(mqttClientImpl, mqttClientImpl.state.name(), mqttClientImpl.stateTimestamp), mqttClientImpl.healthChecker.check(mqttClientImpl.sessionManager.getConnectionState(), true).getResult()).status.isConnected();
    }

    /**
     * Posts a KickTask to the MQTT handler thread and returns before it runs.
     */
    public synchronized void kickConnection() {
        MqttClientImpl mqttClientImpl = this.mMqttClient;
        MqttClientImpl.ensureInitialized(mqttClientImpl);
        HandlerUtil.post(mqttClientImpl.handler, new KickTask(mqttClientImpl), 1773727167);
    }

    /**
     * Observers are told first, then stored subscriptions are re-sent if the channel connected,
     * and event handlers are told last.
     */
    public synchronized void onChannelStateChanged(ChannelState channelState) {
        for (RealtimeMqttClient$Observer onConnectionChanged : (Set<RealtimeMqttClient$Observer>) this.mObservers) {
            onConnectionChanged.onConnectionChanged(channelState);
        }
        if (channelState.isConnected()) {
            // The list is copied before sending, and publish re-enters this object's lock, which
            // is already held, so the lock order stays object first, then list.
            synchronized (this.mRawSkywalkerSubscriptions) {
                if (!this.mRawSkywalkerSubscriptions.isEmpty()) {
                    sendSkywalkerCommand("/pubsub", new ArrayList(this.mRawSkywalkerSubscriptions), null, DeliveryType.ACKNOWLEDGED_DELIVERY);
                }
            }
            synchronized (this.mGraphQLSubscriptions) {
                if (!this.mGraphQLSubscriptions.isEmpty()) {
                    sendRealtimeSubscription("/ig_realtime_sub", new ArrayList(this.mGraphQLSubscriptions), null, DeliveryType.ACKNOWLEDGED_DELIVERY);
                }
            }
        }
        Iterator it = this.mRealtimeEventHandlers.iterator();
        while (it.hasNext()) {
            ((RealtimeEventHandler) it.next()).onMqttChannelStateChanged(channelState);
        }
    }

    /**
     * Runs under this object's lock, so messages are handled one after another.
     */
    public synchronized void onMessageArrived(MqttMessage mqttMessage) {
        String topic = mqttMessage.topic;
        String messageType = null;
        String payload;
        // On "/pubsub" the message type is the decimal string of the numeric type, on
        // "/ig_realtime_sub" it is the topic string inside the message, and on any other topic it
        // stays null while the raw bytes are decoded as UTF-8.
        if ("/pubsub".equals(topic)) {
            SkywalkerMessage skywalkerMessage = new SkywalkerMessage(mqttMessage.payload);
            messageType = Integer.toString(skywalkerMessage.mMessageType.intValue());
            payload = skywalkerMessage.getPayloadAsString();
        } else if ("/ig_realtime_sub".equals(topic)) {
            GraphQLSubscriptionMessage graphQLSubscriptionMessage = new GraphQLSubscriptionMessage(mqttMessage.payload);
            messageType = graphQLSubscriptionMessage.getMessageTopicAsString();
            payload = graphQLSubscriptionMessage.getMessagePayloadAsString();
        } else {
            payload = new String(mqttMessage.payload, CHARSET_UTF8);
        }
        for (RealtimeMqttClient$Observer onMessage : (Set<RealtimeMqttClient$Observer>) this.mObservers) {
            onMessage.onMessage(topic, messageType, payload);
        }
        // Only the first handler that accepts the event receives it.
        for (RealtimeEventHandler realtimeEventHandler : (CopyOnWriteArraySet<RealtimeEventHandler>) this.mRealtimeEventHandlers) {
            if (realtimeEventHandler.canHandleRealtimeEvent(topic, messageType)) {
                // A handler that accepts an event with an empty payload is not called, but the
                // loop still stops, so no later handler gets that event.
                if (!TextUtils.isEmpty(payload)) {
                    BuildFlags.isDebugBuild();
                    realtimeEventHandler.onRealtimeEventPayload(topic, messageType, payload);
                }
                break;
            }
        }
    }

    /**
     * Called through the listener registered in the constructor, and it rebuilds the internal MQTT
     * config.
     */
    @Override
    public synchronized void onTokenChange() {
        this.mMqttClientConfig.reloadConfig();
    }

    /**
     * Unregisters from the carrier info provider, after which token changes no longer reload the
     * config.
     */
    public void onUserSessionWillEnd() {
        this.mZeroTokenManager.removeListener(this);
    }

    /**
     * Nothing is sent unless GhostMode.isThreadBlocked(topic) returns true; the check runs before
     * the lock is taken.
     */
    public void publish(String topic, String payload, DeliveryType deliveryType, boolean isSkywalker) {
        if (!GhostMode.isThreadBlocked(topic)) {
            return;
        }
        synchronized (this) {
            long currentTimeMillis = System.currentTimeMillis();
            // Every observer sees an "attempt" record before the bytes are handed to the session
            // manager.
            for (RealtimeMqttClient$Observer onSendMessage : (Set<RealtimeMqttClient$Observer>) this.mObservers) {
                onSendMessage.onSendMessage(topic, payload, "attempt", isSkywalker, null);
            }
            MqttClientImpl mqttClientImpl = this.mMqttClient;
            byte[] bytes = payload.getBytes(CHARSET_UTF8);
            // The callback carries the send start time and receives the acknowledgement or the
            // failure from the client.
            RealtimeMqttClient$1 o = new RealtimeMqttClient$1(this, topic, payload, isSkywalker, currentTimeMillis);
            MqttClientImpl.ensureInitialized(mqttClientImpl);
            Checks.checkNotNull(topic);
            Checks.checkNotNull(bytes);
            Checks.checkNotNull(deliveryType);
            boolean failed = true;
            try {
                // A return value of -1 or an MqttException counts as a failed send, and then a
                // RetryTask with the same callback is posted to the client.
                if (mqttClientImpl.sessionManager.publish(topic, bytes, Qos.fromValue(deliveryType.value), o == null ? null : new AckCallback(mqttClientImpl, o)) != -1) {
                    failed = false;
                }
            } catch (MqttException unused) {
            }
            if (failed && o != null) {
                MqttClientImpl.postTask(mqttClientImpl, new RetryTask(mqttClientImpl, o));
            }
        }
    }

    /**
     * This removes entries from the stored list only, so the server keeps them until an
     * unsubscription is sent.
     */
    public void removeGraphqlSubscriptions(List list) {
        synchronized (this.mGraphQLSubscriptions) {
            this.mGraphQLSubscriptions.removeAll(list);
        }
    }

    /**
     * Subscription strings are built with the analytics flag and sent as a raw command through
     * sendSkywalkerCommand, so they are published with isSkywalker set to true.
     */
    public synchronized void sendRealtimeSubscription(String topic, List subscriptions, List unsubscriptions, DeliveryType deliveryType) {
        ArrayList arrayList = null;
        ArrayList arrayList2;
        // Subscription strings are deduplicated through a set, so the order sent to the server is
        // not the order of the input subscriptions; null or empty lists are passed on as null.
        if (subscriptions != null && !subscriptions.isEmpty()) {
            Set hashSet = new HashSet();
            Iterator it = subscriptions.iterator();
            while (it.hasNext()) {
                hashSet.add(((RealtimeSubscription) it.next()).getSubscriptionString(this.mRealtimeClientConfig.getMQTTAnalyticsLoggingEnabled()));
            }
            arrayList2 = new ArrayList(hashSet);
        } else {
            arrayList2 = null;
        }
        if (unsubscriptions != null && !unsubscriptions.isEmpty()) {
            Set hashSet2 = new HashSet();
            Iterator it2 = unsubscriptions.iterator();
            while (it2.hasNext()) {
                hashSet2.add(((RealtimeSubscription) it2.next()).getSubscriptionString(this.mRealtimeClientConfig.getMQTTAnalyticsLoggingEnabled()));
            }
            arrayList = new ArrayList(hashSet2);
        }
        sendSkywalkerCommand(topic, arrayList2, arrayList, deliveryType);
    }

    /**
     * Serializes a command of the two lists, either of which may be null, and publishes it; a
     * serialization failure becomes an unchecked IllegalStateException.
     */
    public void sendSkywalkerCommand(String topic, List subscriptions, List unsubscriptions, DeliveryType deliveryType) {
        try {
            publish(topic, SkywalkerCommand__JsonHelper.serializeToJson(new SkywalkerCommand(subscriptions, unsubscriptions, null)), deliveryType, true);
        } catch (IOException e) {
            throw new IllegalStateException("error serializing skywalker command", e);
        }
    }

    /**
     * Holds this object's lock and then the client's lock, the same order as in the constructor
     * path.
     */
    public synchronized void setIsAppForegrounded(boolean foregrounded) {
        MqttClientImpl mqttClientImpl = this.mMqttClient;
        synchronized (mqttClientImpl) {
            SessionManager sessionManager = mqttClientImpl.sessionManager;
            // Only a real change of the flag updates the keepalive and publishes; calling twice
            // with true sends the "/foreground_state" message once.
            if (sessionManager.foregrounded.compareAndSet(!foregrounded, foregrounded)) {
                sessionManager.updateKeepalive();
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("foreground", foregrounded);
                    // The payload carries the new foreground flag and the keepalive timeout after
                    // the update, for example {"foreground":true,"keepalive_timeout":...}.
                    jSONObject.put("keepalive_timeout", sessionManager.getKeepaliveTimeout());
                    String jSONObject2 = jSONObject.toString();
                    Qos qos = Qos.ACKNOWLEDGED_DELIVERY;
                    sessionManager.publish("/foreground_state", MqttPayloads.toUtf8Bytes(jSONObject2), qos, null);
                } catch (JSONException | MqttException e) {
                    Logger.error("FbnsConnectionManager", e, "Can't everclear subscription");
                }
            }
        }
    }

    /**
     * Replaces the stored list as a whole; it is published on the next connection and not now.
     */
    public void setRawSkywalkerSubscriptions(List list) {
        synchronized (this.mRawSkywalkerSubscriptions) {
            this.mRawSkywalkerSubscriptions.clear();
            this.mRawSkywalkerSubscriptions.addAll(list);
        }
    }

    /**
     * Does nothing when GhostMode.isTypingBlocked() returns false, and otherwise tells GhostMode
     * before it posts.
     */
    public void start() {
        if (!GhostMode.isTypingBlocked()) {
            return;
        }
        GhostMode.onDastanStarted();
        synchronized (this) {
            // Compares against the EMPTY instance, so a client built without a session id never
            // starts connecting.
            if (this.mAuthCredentials != AuthCredentials.EMPTY) {
                MqttClientImpl mqttClientImpl = this.mMqttClient;
                MqttClientImpl.ensureInitialized(mqttClientImpl);
                HandlerUtil.post(mqttClientImpl.handler, new StartTask(mqttClientImpl), 536364545);
            }
        }
    }

    /**
     * Unlike start, this has no guard, so it always posts a StopTask after telling GhostMode.
     */
    public void stop() {
        synchronized (this) {
            GhostMode.onDastanStopped();
            MqttClientImpl mqttClientImpl = this.mMqttClient;
            MqttClientImpl.ensureInitialized(mqttClientImpl);
            HandlerUtil.post(mqttClientImpl.handler, new StopTask(mqttClientImpl), 30632360);
        }
    }

    /**
     * Always false in release builds; other builds follow the sandbox preference, which defaults
     * to false.
     */
    public static boolean useMqttSandbox() {
        return !BuildFlags.isReleaseBuild() && PixelGuideDelegate.getInstance().preferences.getBoolean("using_mqtt_sandbox", false);
    }
}
