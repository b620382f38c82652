package app.ui;

// A user unfollowed from a post's menu: whether it was done from the feed, and whether the feed drops their posts.
public final class UserUnfollowedEvent implements Event {
    public final User user;
    public final boolean fromFeed;
    public final boolean removePosts;

    public UserUnfollowedEvent(User user, boolean fromFeed, boolean removePosts) {
        this.user = user;
        this.fromFeed = fromFeed;
        this.removePosts = removePosts;
    }
}
