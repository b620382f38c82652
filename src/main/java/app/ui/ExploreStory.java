package app.ui;

public class ExploreStory {

    public Object sourceId;

    public FeedItem getFeedItem() {
        return null;
    }
}
