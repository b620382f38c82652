package app.ui;

// Whether the session's user owns a post or is tagged in it.
public final class MediaOwnership {
    private MediaOwnership() {
    }

    public static boolean isOwner(UserSession session, Media media) {
        return media.getUser() != null && session.userId.equals(media.getUser().getId());
    }

    public static boolean isTagged(UserSession session, Media media) {
        for (Object tag : media.userTags) {
            if (tag instanceof User && session.userId.equals(((User) tag).getId())) {
                return true;
            }
        }
        return false;
    }
}
