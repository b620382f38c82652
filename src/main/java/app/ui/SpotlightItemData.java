package app.ui;

// What a featured explore post says about itself: the people behind it, or nothing.
public final class SpotlightItemData {
    public DiscoveryItemInfo discoveryInfo;
}
