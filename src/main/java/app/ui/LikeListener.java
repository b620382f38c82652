package app.ui;

// A tap on a comment's heart: the like flips at once and is sent to the backend.
public final class LikeListener {
    private final CommentThreadFragment fragment;

    public LikeListener(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    public final void onLikeTapped(Comment comment) {
        boolean like = !comment.liked;
        comment.liked = like;
        comment.likeCount = Math.max(0, comment.likeCount + (like ? 1 : -1));
        AdapterRefresher.notifyChanged(this.fragment.commentAdapter, 0);
        ApiRequestBuilder builder = new ApiRequestBuilder(this.fragment.userSession);
        builder.method = HttpMethod.POST;
        RequestExecutor.execute(builder.setPath(like ? "media/%s/comment_like/" : "media/%s/comment_unlike/", comment.getCommentId()).build());
    }
}
