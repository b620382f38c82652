package app.ui;

// The comment thread's answer to a change of the order its comments are sorted in: they are loaded again in that order.
public final class CommentEventCallbacks {
    private final CommentThreadFragment2 fragment;

    public CommentEventCallbacks(CommentThreadFragment2 fragment) {
        this.fragment = fragment;
    }

    public final void onSortOrderChanged(SortOrder order) {
        if (this.fragment.loadingState != null) {
            this.fragment.loadingState.showLoading();
        }
        this.fragment.commentLoader.fetchComments(this.fragment.commentsListener, null, order, false);
    }
}
