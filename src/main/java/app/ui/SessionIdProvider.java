package app.ui;

import java.util.UUID;

// The id of one visit to the feed, the same for every event logged during it.
public final class SessionIdProvider implements AnalyticsSession {
    private final String sessionId = UUID.randomUUID().toString();

    public String getSessionId() {
        return this.sessionId;
    }
}
