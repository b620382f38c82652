/*
 * Each session has one manager, found through the session's service map, which builds a
 * RealtimeMqttClient, registers itself on it as an event handler and starts it. Subscribe and
 * unsubscribe commands update a local set, tell the client of the change and, only while
 * connected, publish it at once. Incoming events first pass canHandleRealtimeEvent, which accepts
 * only live wave and typing indicator subscriptions, and then onRealtimeEventPayload parses them
 * into bus events.
 */
package com.dalnera.realtimeclient;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.ChannelState;
import app.DeliveryType;
import app.ui.AppContext;
import app.ui.EventBus;
import app.ui.LiveTypingEvent;
import app.ui.LiveWaveEvent;
import app.ui.User;
import app.ui.UserSession;

// A session's realtime client (RealtimeMqttClient), started when first asked for and kept with the session, and its
// GraphQL subscriptions, sent over the client's /ig_realtime_sub topic (again on each reconnect); a live wave or typing
// indicator that arrives on it goes out on the instruction bus.
public final class RealtimeClientManager implements RealtimeEventHandler {
    private static final String REALTIME_SUB_TOPIC = "/ig_realtime_sub";
    public final UserSession userSession;
    /**
     * A LinkedHashSet keeps the subscriptions in insertion order and drops duplicates through
     * RealtimeSubscription.equals, which compares subscription strings.
     */
    private final Set<RealtimeSubscription> subscriptions = new LinkedHashSet<>();
    public final RealtimeMqttClient client;

    private RealtimeClientManager(UserSession userSession) {
        this.userSession = userSession;
        this.client = new RealtimeMqttClient(AppContext.get(), userSession, new RealtimeClientConfig(userSession));
        // The handler is added before start(), so it is already registered when the client begins
        // connecting.
        this.client.addAllRealtimeEventHandlers(Collections.singletonList(this));
        this.client.start();
    }

    /**
     * Synchronized on the class so that two threads asking at the same moment for the same session
     * get one manager and one client, not two; this holds only for callers that go through this
     * method.
     */
    public static synchronized RealtimeClientManager getInstance(UserSession userSession) {
        RealtimeClientManager manager = userSession.getService(RealtimeClientManager.class);
        if (manager == null) {
            manager = new RealtimeClientManager(userSession);
            userSession.putService(RealtimeClientManager.class, manager);
        }
        return manager;
    }

    /**
     * The client gets its own ArrayList copies, so later changes to the caller's collection do not
     * reach it.
     */
    public synchronized void graphqlSubscribeCommand(Collection<RealtimeSubscription> list) {
        this.subscriptions.addAll(list);
        this.client.addGraphqlSubscriptions(new ArrayList<>(list), false);
        // While disconnected nothing is published here; the change is recorded only in the local
        // set and through the client's add and remove calls.
        if (this.client.isConnected()) {
            this.client.sendRealtimeSubscription(REALTIME_SUB_TOPIC, new ArrayList<>(list), null, DeliveryType.ACKNOWLEDGED_DELIVERY);
        }
    }

    public synchronized void graphqlUnsubscribeCommand(Collection<RealtimeSubscription> list) {
        // removeAll matches by subscription string, so an equal but separate object removes the
        // stored one.
        this.subscriptions.removeAll(list);
        this.client.removeGraphqlSubscriptions(new ArrayList<>(list));
        if (this.client.isConnected()) {
            this.client.sendRealtimeSubscription(REALTIME_SUB_TOPIC, null, new ArrayList<>(list), DeliveryType.ACKNOWLEDGED_DELIVERY);
        }
    }

    @Override
    public void onRealtimeMqttClientAttached(RealtimeMqttClient client) {
    }

    @Override
    public void onMqttChannelStateChanged(ChannelState channelState) {
    }

    @Override
    public boolean canHandleRealtimeEvent(String topic, String messageType) {
        // Accepts only /ig_realtime_sub messages whose type contains "/ig_live_wave/" or
        // "/live_typing_indicator/", the segment getSubscriptionString places between
        // "1/graphqlsubscriptions/" and the JSON input.
        return REALTIME_SUB_TOPIC.equals(topic) && messageType != null && (messageType.contains("/" + RealtimeSubscription.IG_LIVE_WAVE_QUERY_ID + "/")
                || messageType.contains("/" + RealtimeSubscription.LIVE_TYPING_INDICATOR_QUERY_ID + "/"));
    }

    // The subscription's input (after its query id) names the broadcast; a wave's payload names who waved.
    @Override
    public void onRealtimeEventPayload(String topic, String messageType, String payload) {
        try {
            // The JSON input begins at the first '{', so
            // "1/graphqlsubscriptions/live_typing_indicator/{"broadcast_id":"17"}" gives "17".
            // With no '{', indexOf returns -1, substring throws, and the catch below handles it.
            String broadcastId = new JSONObject(messageType.substring(messageType.indexOf('{'))).getString("broadcast_id");
            if (messageType.contains("/" + RealtimeSubscription.IG_LIVE_WAVE_QUERY_ID + "/")) {
                // getJSONObject and getString("pk") make the user and its pk required; username
                // and full name fall back to empty strings, and the picture URL to null.
                JSONObject user = new JSONObject(payload).getJSONObject("user");
                User waver = new User();
                waver.id = user.getString("pk");
                waver.username = user.optString("username");
                waver.fullName = user.optString("full_name");
                waver.profilePicUrl = user.optString("profile_pic_url", null);
                EventBus.instructionBus.post(new LiveWaveEvent(broadcastId, waver));
            } else {
                // canHandleRealtimeEvent lets through only the two kinds, so anything that is not
                // a wave is taken as a typing event.
                EventBus.instructionBus.post(new LiveTypingEvent(broadcastId));
            }
        } catch (JSONException | StringIndexOutOfBoundsException e) {
            // An unreadable event is logged and dropped instead of being thrown back into the
            // client.
            app.ui.Logger.warn("RealtimeClientManager", "unreadable realtime event " + messageType, e);
        }
    }
}
