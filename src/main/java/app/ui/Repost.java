package app.ui;

import java.util.WeakHashMap;

// The session's pending image load for a repost, cancelled when the screen that started it pauses.
public final class Repost {
    private static final WeakHashMap<UserSession, Repost> REPOSTS = new WeakHashMap<>();
    public ImageLoader loader;

    public static synchronized Repost forSession(UserSession session) {
        Repost repost = REPOSTS.get(session);
        if (repost == null) {
            repost = new Repost();
            REPOSTS.put(session, repost);
        }
        return repost;
    }
}
