/*
 * Adapts a home-feed highlights unit to the tray data interface. The reels come from the list
 * passed in; the tray id, the texts and the session id come from the unit. The tray type is always
 * the in-feed highlights tray.
 */
package app.ui;

import java.util.List;

// An in-feed highlights tray as the home feed shows it: the highlight reels made for its unit, with the unit's texts.
public final class HighlightsNetegoContext implements TrayData {
    public final List reels;
    public final HighlightsItem item;
    /**
     * Starts at 0 and is set by whoever places the tray; getRowPosition returns it unchanged.
     */
    public int rowPosition;

    public HighlightsNetegoContext(List reels, HighlightsItem item) {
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
        return TrayType.IN_FEED_HIGHLIGHTS_TRAY;
    }

    @Override
    public String getTitle() {
        return this.item.title;
    }

    @Override
    public String getSubtitle() {
        return this.item.subtitle;
    }

    @Override
    public String getCallToAction() {
        return this.item.callToAction;
    }

    @Override
    public String getSessionId() {
        // The session id reported for the tray is the unit's tracking token.
        return this.item.trackingToken;
    }

    @Override
    public int getRowPosition() {
        return this.rowPosition;
    }
}
