package app.ui;

import java.util.UUID;

/** A feed screen's viewing session, which the items it loads are logged under. */
public final class FeedSessionInfo {
    public String sessionId = UUID.randomUUID().toString();
}
