/*
 * Static steps for taking a set of comments out of a thread and putting them back. markDeleting
 * only flags the comments and redraws, and the thread's rebuild then leaves flagged comments out.
 * applyRemoval deletes them from the post's store and the session's collection. notifyRemoval
 * drops them from the adapter's own list. restore clears the flag, reinserts them and rebinds the
 * adapter from the post.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;

// Takes comments out of a post: from its store, then tells the thread; bulk deletes wait on its handler.
public final class CommentMutationHelper {
    /**
     * Runnables posted here run on the main looper's thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private CommentMutationHelper() {
    }

    public static void applyRemoval(Media media, Set comments, CommentThreadFragment fragment, UserSession session) {
        for (Object item : comments) {
            // The set is raw, so an element that is not a Comment throws ClassCastException here.
            Comment comment = (Comment) item;
            comment.deleted = true;
            media.commentStore.delete(comment);
            CommentCollectionFactory.forSession(session).remove(comment);
        }
        // The post is told once, after every comment is removed.
        media.notifyChanged();
    }

    public static void notifyRemoval(Media media, Set comments, CommentThreadFragment fragment) {
        // Without an adapter there is nothing to redraw, and the step is skipped.
        if (fragment.commentAdapter != null) {
            fragment.commentAdapter.comments.removeAll(comments);
            fragment.commentAdapter.rebuildRows();
        }
    }

    public static void markDeleting(Media media, Set comments, CommentThreadFragment fragment, UserSession session) {
        for (Object item : comments) {
            ((Comment) item).deleted = true;
        }
        if (fragment.commentAdapter != null) {
            fragment.commentAdapter.rebuildRows();
        }
    }

    public static void restore(Media media, Set comments, CommentThreadFragment fragment) {
        for (Object item : comments) {
            Comment comment = (Comment) item;
            comment.deleted = false;
            media.commentStore.insert(comment, false);
        }
        if (fragment.commentAdapter != null) {
            // bindMedia reloads the adapter's list from the store, so the reinserted comments show
            // again.
            fragment.commentAdapter.bindMedia(media, fragment.feedPosition, fragment.carouselIndex);
        }
    }
}
