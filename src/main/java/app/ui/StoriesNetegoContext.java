package app.ui;

import java.util.List;

// An in-feed stories tray as the home feed shows it: the reels found for its unit, with the unit's title and tracking token.
public final class StoriesNetegoContext implements TrayData {
    public final List reels;
    public final StoriesNetegoItem item;
    public String title;
    public String trackingToken;
    public int rowPosition;

    public StoriesNetegoContext(List reels, StoriesNetegoItem item) {
        this.reels = reels;
        this.item = item;
    }

    @Override
    public List getReels() {
        return this.reels;
    }

    @Override
    public String getTrayId() {
        return this.item.getId();
    }

    @Override
    public TrayType getTrayType() {
        return TrayType.IN_FEED_STORIES_TRAY;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getSessionId() {
        return this.trackingToken;
    }

    @Override
    public int getRowPosition() {
        return this.rowPosition;
    }
}
