package app.ui;

import java.util.List;

// What an in-feed story or highlights tray shows: its reels, id, kind, texts and place in the feed.
public interface TrayData {
    List getReels();

    String getTrayId();

    TrayType getTrayType();

    String getTitle();

    default String getSubtitle() {
        return null;
    }

    default String getCallToAction() {
        return null;
    }

    String getSessionId();

    int getRowPosition();

    // The kinds of in-feed tray.
    enum TrayType {
        IN_FEED_STORIES_TRAY,
        IN_FEED_HIGHLIGHTS_TRAY
    }
}
