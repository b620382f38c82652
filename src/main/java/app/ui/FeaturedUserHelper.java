package app.ui;

// Whether a featured user's row offers a message button beside its follow button: once the viewer follows them.
public final class FeaturedUserHelper {
    private FeaturedUserHelper() {
    }

    public static boolean shouldShowMessageButton(UserSession session, User user) {
        return FriendshipCache.getInstance(session).isFollowing(user);
    }
}
