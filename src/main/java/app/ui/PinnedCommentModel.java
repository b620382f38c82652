package app.ui;

// The comment the broadcast's owner pinned over a live video's comments.
public final class PinnedCommentModel extends CommentModel {
}
