package app.ui;

// Which actions a comment thread offers on a comment: a user's own comments or comments on their own post can be deleted.
public final class ActionPolicy {
    public final boolean canDelete(Comment comment, Media media, UserSession session) {
        User me = session.getUser();
        return me != null && (me.equals(comment.getUser()) || (media != null && me.equals(media.getOwner())));
    }
}
