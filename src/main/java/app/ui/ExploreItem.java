package app.ui;

// One item of explore's stories tray: the top live broadcasts or a reel, a post-live replay or a story.
public final class ExploreItem {
    public final ItemType type;
    public final ReelModel reel;
    public final TopLiveModel topLive;

    public ExploreItem(TopLiveModel topLive) {
        this.type = ItemType.TOP_LIVE;
        this.reel = null;
        this.topLive = topLive;
    }

    public ExploreItem(ReelModel reel) {
        this.type = reel.isReplay() ? ItemType.REPLAY_REEL : ItemType.STORY_REEL;
        this.reel = reel;
        this.topLive = null;
    }
}
