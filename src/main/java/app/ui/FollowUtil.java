/*
 * Static checks on the session's user, another user, a media or a feed item. Each returns false,
 * rather than failing, when the user, media or item it looks at is null.
 */
package app.ui;

// Follow, privacy and identity checks on the viewer and the users they see.
public final class FollowUtil {
    private FollowUtil() {
    }

    public static boolean isCurrentUser(UserSession session, User user) {
        // A session with no user id matches no user, even a user whose own id is null.
        return user != null && session.userId != null && session.userId.equals(user.getId());
    }

    public static boolean isFollowing(UserSession session) {
        User user = session.getUser();
        return user != null && user.followStatus == FollowStatus.FollowStatusFollowing;
    }

    public static boolean isPrivate(UserSession session) {
        User user = session.getUser();
        return user != null && user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate;
    }

    public static boolean isEmployee(UserSession session) {
        // Always false, so canShowTestSettings is false as well.
        return false;
    }

    public static boolean canShowTestSettings(UserSession session) {
        return isEmployee(session);
    }

    public static boolean isUserTagged(UserSession session, Media media) {
        return media != null && media.hasUserTags();
    }

    public static boolean canShow(UserSession session, FeedItem item) {
        // An item not limited to close friends shows to anyone; a close-friends-only item shows
        // only when its owner is the session's user.
        return item != null && (!item.isCloseFriendsOnly() || isCurrentUser(session, item.getOwner()));
    }
}
