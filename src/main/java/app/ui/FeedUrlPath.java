package app.ui;

// Where a video feed's posts come from: explore's video feed chains posts from the one it opens with.
public enum FeedUrlPath {
    EXPLORE("discover/chaining_experience_feed/");

    public final String path;

    FeedUrlPath(String path) {
        this.path = path;
    }
}
