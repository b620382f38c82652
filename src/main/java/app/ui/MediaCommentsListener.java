package app.ui;

// The load of a post that was not cached, with its comments: the thread takes the post, sets up its composer and shows the comments.
public final class MediaCommentsListener implements CommentLoadListener {
    private final CommentThreadFragment fragment;

    public MediaCommentsListener(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCommentsLoaded(Media media, CommentLoadType type) {
        this.fragment.media = media;
        this.fragment.commentLoader.media = media;
        this.fragment.commentAdapter.rankingState.loaded();
        if (this.fragment.mView != null) {
            CommentThreadFragment.setupComposer(this.fragment);
        }
        CommentThreadFragment.scrollToTargetComment(this.fragment);
    }

    @Override
    public final void onCommentsFailed(CommentLoadType type) {
        if (this.fragment.mView != null && this.fragment.loadingState != null) {
            this.fragment.loadingState.showError();
        }
    }
}
