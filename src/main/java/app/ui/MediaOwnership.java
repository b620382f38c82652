package app.ui;

// Whether the session's user owns a post or is tagged in it.
public final class MediaOwnership {
    private MediaOwnership() {
    }

    public static boolean isOwner(UserSession session, Media media) {
        return FollowUtil.isCurrentUser(session, media.getUser());
    }

    public static boolean isTagged(UserSession session, Media media) {
        for (Object tag : media.userTags) {
            if (tag instanceof User && FollowUtil.isCurrentUser(session, (User) tag)) {
                return true;
            }
        }
        return false;
    }
}
