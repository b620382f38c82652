package app.ui;

// Brings a post's like state and count to a new like, before the backend is asked.
public final class LikeStatusUpdater {
    private LikeStatusUpdater() {
    }

    public static void update(Media media, MessageType oldState, MessageType newState, String userId) {
        if (oldState == newState) {
            return;
        }
        boolean liked = newState == MessageType.LIKED;
        media.liked = liked;
        media.likeCount = Math.max(0, media.likeCount + (liked ? 1 : -1));
        media.notifyChanged();
    }
}
