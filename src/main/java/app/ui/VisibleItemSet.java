package app.ui;

import java.util.Set;

// The ids of feed items seen on screen during one analytics session.
public final class VisibleItemSet {
    public final Set seenIds;
    public final Object analyticsSession;
    public final Object analyticsModule;

    public VisibleItemSet(Set seenIds, Object analyticsSession, Object analyticsModule) {
        this.seenIds = seenIds;
        this.analyticsSession = analyticsSession;
        this.analyticsModule = analyticsModule;
    }
}
