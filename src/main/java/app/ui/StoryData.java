package app.ui;

// The ids an activity feed story points at: an ad, a product, a profile or a user.
public final class StoryData {
    public String adId;
    public String productId;
    public String profileId;
    public String userId;
}
