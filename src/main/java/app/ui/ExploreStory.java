package app.ui;

/** A story item of the explore feed. */
public class ExploreStory {

    public String sourceId;
    public String groupId;
    public Media media;

    public Media getMedia() {
        return this.media;
    }

    private FeedItem feedItem;

    /** The post that the story shows, made once from its media so that its row states stay with it. */
    public FeedItem getFeedItem() {
        if (this.feedItem == null) {
            this.feedItem = FeedItem.forMedia(this.media);
        }
        return this.feedItem;
    }
}
