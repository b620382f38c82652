package app.ui;

// Puts a changed comment back into its post: a comment still waiting to post stays queued, a posted one replaces its earlier copy.
public final class CommentRowUpdater {
    private CommentRowUpdater() {
    }

    public static void updatePending(Comment comment, Media media) {
        comment.setMedia(media);
        if (!media.commentStore.uploadQueue.contains(comment)) {
            media.commentStore.uploadQueue.add(comment);
        }
        media.commentStore.insert(comment, true);
    }

    public static void updateDefault(Comment comment, Media media) {
        comment.setMedia(media);
        media.commentStore.uploadQueue.remove(comment);
        media.commentStore.insert(comment, false);
    }
}
