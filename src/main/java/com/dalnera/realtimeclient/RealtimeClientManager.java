package com.dalnera.realtimeclient;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.ui.UserSession;

// Keeps a session's realtime GraphQL subscriptions; the realtime server itself is not reached from here.
public final class RealtimeClientManager {
    private static final Map<UserSession, RealtimeClientManager> INSTANCES = new WeakHashMap<>();
    public final UserSession userSession;
    private final Set<RealtimeSubscription> subscriptions = new LinkedHashSet<>();

    private RealtimeClientManager(UserSession userSession) {
        this.userSession = userSession;
    }

    public static synchronized RealtimeClientManager getInstance(UserSession userSession) {
        RealtimeClientManager manager = INSTANCES.get(userSession);
        if (manager == null) {
            manager = new RealtimeClientManager(userSession);
            INSTANCES.put(userSession, manager);
        }
        return manager;
    }

    public synchronized void graphqlSubscribeCommand(Collection<RealtimeSubscription> list) {
        this.subscriptions.addAll(list);
    }

    public synchronized void graphqlUnsubscribeCommand(Collection<RealtimeSubscription> list) {
        this.subscriptions.removeAll(list);
    }
}
