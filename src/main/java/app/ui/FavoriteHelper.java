package app.ui;

/** Per-session favorites and follow status lookups. */
public class FavoriteHelper {

    public static Object getInstance(Object p0) {
        return null;
    }

    private static final FavoriteHelper INSTANCE = new FavoriteHelper();

    public static FavoriteHelper forSession(Object session) {
        return INSTANCE;
    }

    // Whether a profile's list is held at a page: no screen pins one, so a page's cursor is always dropped.
    public boolean isPinned(Object pagingState) {
        return false;
    }

    // The session's store of what waits to be sent.
    public static CommentCollection get(UserSession session) {
        return CommentCollectionFactory.forSession(session);
    }
}
