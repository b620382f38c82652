package app.ui;

// What a profile's screen asks its feed: the tab shown, the user, and whether the viewer may see the posts.
public interface ProfileEvents {
    FeedParams getFeedParams();

    User getUser();

    default boolean isPrivateAndHidden() {
        return false;
    }

    default void enableFullAudienceMedia() {
    }

    default void disableFullAudienceMedia() {
    }

    default void onLoadingDone() {
    }
}
