/*
 * Finishes a delete of several comments. On success it removes each one from the post's comment
 * store, notifies once and forwards to the wrapped callback. On failure,
 * CommentMutationHelper.restore puts the comments back before the callback hears of the error.
 */
package app.ui;

// The answer to a bulk comment delete: deleted comments leave the post's store; on failure they come back.
public final class BulkDeleteRequestCallback extends RequestCallback<Object> {
    private final DeleteCommentCallback callback;
    private final Media media;
    private final java.util.Set<Comment> comments;
    private final CommentThreadFragment fragment;

    public BulkDeleteRequestCallback(DeleteCommentCallback callback, Media media, java.util.Set<Comment> comments, CommentThreadFragment fragment) {
        this.callback = callback;
        this.media = media;
        this.comments = comments;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        for (Comment comment : this.comments) {
            this.media.commentStore.delete(comment);
        }
        // One notification after the whole loop, not one per comment.
        this.media.notifyChanged();
        // The store is updated before forwarding, so the wrapped callback already sees the post
        // without these comments.
        this.callback.onSuccess(result);
    }

    @Override
    public final void onFail(ApiError error) {
        CommentMutationHelper.restore(this.media, this.comments, this.fragment);
        this.callback.onFail(error);
    }
}
