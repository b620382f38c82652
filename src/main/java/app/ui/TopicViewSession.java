package app.ui;

import java.util.Map;
import java.util.WeakHashMap;

// The time a session spends on a topical explore screen: the screen it is attached to and when it started.
public final class TopicViewSession {
    private static final Map<UserSession, TopicViewSession> SESSIONS = new WeakHashMap<>();

    public AnalyticsModule module;
    public long startedAt;

    public static synchronized TopicViewSession get(UserSession userSession) {
        TopicViewSession session = SESSIONS.get(userSession);
        if (session == null) {
            session = new TopicViewSession();
            SESSIONS.put(userSession, session);
        }
        return session;
    }

    public void attach(AnalyticsModule module) {
        this.module = module;
    }

    public void start() {
        this.startedAt = System.currentTimeMillis();
    }
}
