package app.ui;

// What the story viewer opened from an activity feed story after a live broadcast reports back to: the story's reel.
public final class ReelLoadCallback {
    public final NewsFeedStoryPresenter presenter;
    public final ReelModel reel;
    public final String broadcastId;

    public ReelLoadCallback(NewsFeedStoryPresenter presenter, ReelModel reel, String broadcastId) {
        this.presenter = presenter;
        this.reel = reel;
        this.broadcastId = broadcastId;
    }
}
