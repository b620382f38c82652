package app.ui;

/** A story item of the explore feed. */
public class ExploreStory {

    public Object sourceId;

    public FeedItem getFeedItem() {
        return null;
    }
}
