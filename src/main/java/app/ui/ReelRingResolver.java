package app.ui;

// Finds the story ring to draw around a user's avatar in the feed: the user's reel from the session's reel store.
public final class ReelRingResolver {
    public static final ReelRingResolver instance = new ReelRingResolver();

    private ReelRingResolver() {
    }

    public final ReelRingState resolve(UserSession userSession, User user, String reelId) {
        ReelModel reel = reelId == null ? null : BroadcastCache.getInstance(userSession).getReel(reelId);
        return reel == null ? null : FeedSpanUtils.ringStateOf(reel);
    }
}
