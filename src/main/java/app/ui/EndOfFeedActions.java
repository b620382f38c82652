package app.ui;

// What the end-of-feed units ask of the home feed: explain recommended posts, close the unit, open its menu, change an item's status.
public interface EndOfFeedActions {
    void onAboutRecommendedPostClicked(String url);

    void onCloseEndOfFeedUnit(String groupId, String trackingToken);

    void onOrganicActionMenuOpened(String trackingToken);

    void onItemStatusChanged(String key, String status);
}
