/*
 * Keeps one CommentCollection per UserSession in a static WeakHashMap and creates it on first
 * request.
 */
package app.ui;

import java.util.Map;
import java.util.WeakHashMap;

// One queue of comments waiting to be posted per session.
public final class CommentCollectionFactory {
    /**
     * Weak keys let a session's collection be dropped once nothing else references the session;
     * lookups use the session's equals and hashCode.
     */
    private static final Map<UserSession, CommentCollection> COLLECTIONS = new WeakHashMap<>();

    private CommentCollectionFactory() {
    }

    /**
     * synchronized so two threads asking for the same new session at once get one shared
     * collection, not two.
     */
    public static synchronized CommentCollection forSession(UserSession session) {
        CommentCollection collection = COLLECTIONS.get(session);
        if (collection == null) {
            collection = new CommentCollection();
            COLLECTIONS.put(session, collection);
        }
        return collection;
    }
}
