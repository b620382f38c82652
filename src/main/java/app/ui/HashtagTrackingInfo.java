package app.ui;

// What a suggested hashtags unit's hide acts on: the handler of the feed that shows it (moduleName), its position
// and the unit's id.
public final class HashtagTrackingInfo {
    public final FeedActionHandler moduleName;
    public final int position;
    public final String hashtagId;

    public HashtagTrackingInfo(FeedActionHandler moduleName, int position, String hashtagId) {
        this.moduleName = moduleName;
        this.position = position;
        this.hashtagId = hashtagId;
    }
}
