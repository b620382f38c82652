package app.ui;

import java.util.HashMap;
import java.util.Map;

/** The like state of posts for one signed-in user, including likes not yet confirmed by the server. */
public class PostHelper {
    private static final Map<String, PostHelper> BY_USER = new HashMap<>();
    private final Map<String, Boolean> pendingLikes = new HashMap<>();

    public static synchronized PostHelper getInstance(UserSession session) {
        PostHelper helper = BY_USER.get(session.userId);
        if (helper == null) {
            helper = new PostHelper();
            BY_USER.put(session.userId, helper);
        }
        return helper;
    }

    public synchronized void setLiked(Media media, boolean liked) {
        this.pendingLikes.put(media.getId(), liked);
    }

    public synchronized boolean isLiked(Object item) {
        // A feed row asks about its post.
        item = item instanceof FeedItem ? ((FeedItem) item).getMedia() : item;
        if (!(item instanceof Media)) {
            return false;
        }
        Media media = (Media) item;
        Boolean pending = this.pendingLikes.get(media.getId());
        return pending != null ? pending : media.isLiked();
    }
}
