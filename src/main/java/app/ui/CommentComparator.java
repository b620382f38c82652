package app.ui;

import java.util.Comparator;

// Orders live comments and joins by when they were made, oldest first.
public final class CommentComparator implements Comparator {
    public final LiveCommentController controller;

    public CommentComparator(LiveCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(timeOf(first), timeOf(second));
    }

    // A comment's or join's creation time (seconds), 0 for any other entry.
    static long timeOf(Object entry) {
        return entry instanceof CommentModel ? ((CommentModel) entry).createdAt : entry instanceof CommentItem ? ((CommentItem) entry).createdAt : 0L;
    }
}
