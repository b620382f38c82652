package app.ui;

/** The counts of one post or story item's insights, as the insights screens show them by metric. */
public final class StoryInsights {
    /** The post's or story item's media id. */
    public String id;
    public int likeCount;
    public int commentCount;
    public int saveCount;
    public int reachCount;
    public int impressionCount;
    public int engagementCount;
    public int videoViewCount;
    public int replyCount;
    public int exitCount;
    public int tapsForwardCount;
    public int tapsBackCount;
    public int swipesAwayCount;
    public LinkInsights linkInsights;
}
