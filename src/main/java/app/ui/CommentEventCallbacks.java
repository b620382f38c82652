package app.ui;

// The comment thread's answer to a change of the order its comments are sorted in: they are loaded again in that order.
public final class CommentEventCallbacks {
    private final CommentThreadFragment2 fragment;

    public CommentEventCallbacks(CommentThreadFragment2 fragment) {
        this.fragment = fragment;
    }

    public final void onSortOrderChanged(SortOrder order) {
        RankingState state = this.fragment.commentAdapter.rankingState;
        // The toggle reports the order it shows as it is laid out, and stays disabled until the comments have loaded:
        // only a change after that loads again.
        if (order == state.sortOrder || state.sortOrder == SortOrder.NOT_SET) {
            return;
        }
        state.sortOrder = order;
        state.error = null;
        this.fragment.media.commentStore.clearLoaded();
        if (this.fragment.loadingState != null) {
            this.fragment.loadingState.showLoading();
        }
        this.fragment.commentLoader.fetchComments(this.fragment.commentsListener, null, order, false);
    }
}
