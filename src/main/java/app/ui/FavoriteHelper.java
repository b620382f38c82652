package app.ui;

/** Per-session favorites and follow status lookups. */
public class FavoriteHelper {

    public static Object getInstance(Object p0) {
        return null;
    }

    public static Object forSession(Object p0) {
        return null;
    }

    // The session's store of what waits to be sent.
    public static CommentCollection get(UserSession session) {
        return CommentCollectionFactory.forSession(session);
    }
}
