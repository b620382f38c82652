package app.ui;

/** Where an IGTV item card is shown: the TV guide, the feed's tray, or the picker that links a story to a video. */
public enum BrowseSurface {
    TV_BROWSE,
    FEED_TRAY,
    REEL_LINK_SELECTION
}
