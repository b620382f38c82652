package app.ui;

/** A story item of the explore feed. */
public class ExploreStory {

    public String sourceId;
    public String groupId;
    public Media media;

    public Media getMedia() {
        return this.media;
    }

    public FeedItem getFeedItem() {
        return null;
    }
}
