package app.ui;

// The load of a cached post's comments: once in, the thread shows them at the target comment; a failure shows the error state.
public final class ThreadCommentsListener implements CommentLoadListener {
    private final CommentThreadFragment fragment;

    public ThreadCommentsListener(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCommentsLoaded(Media media, CommentLoadType type) {
        this.fragment.commentAdapter.rankingState.loaded();
        if (type == CommentLoadType.INITIAL_LOADING) {
            CommentThreadFragment.scrollToTargetComment(this.fragment);
        } else {
            CommentThreadFragment.preserveScrollPosition(this.fragment);
        }
    }

    @Override
    public final void onCommentsFailed(CommentLoadType type) {
        this.fragment.commentsLoaded = true;
        this.fragment.commentAdapter.rankingState.error = type;
        if (this.fragment.mView != null && this.fragment.loadingState != null) {
            this.fragment.loadingState.showError();
        }
    }
}
