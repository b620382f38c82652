package app.ui;

// The comment thread's answer to a change of the order its comments are sorted in: they are loaded again in that order.
public final class CommentEventCallbacks {
    private final CommentThreadFragment fragment;

    public CommentEventCallbacks(CommentThreadFragment fragment) {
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

    // A comment's replies load from the server and show under it; should they fail, its "View replies" row comes back.
    public final void onViewReplies(final Comment comment) {
        ApiRequest request = new ApiRequestBuilder(this.fragment.userSession)
                .setPath("media/%s/comments/%s/child_comments/", this.fragment.media.getId(), comment.getCommentId())
                .setResponseType(CommentListResponse.class)
                .build();
        request.callback = new RequestCallback<CommentListResponse>() {
            @Override
            public void onSuccess(CommentListResponse response) {
                comment.replies.clear();
                for (Comment reply : response.comments) {
                    reply.setMedia(CommentEventCallbacks.this.fragment.media);
                    comment.replies.add(reply);
                }
                comment.repliesShown = true;
                comment.replyCounts.previousCount = 0;
                CommentEventCallbacks.this.fragment.commentAdapter.rebuildRows();
            }

            @Override
            public void onFail(ApiError error) {
                CommentEventCallbacks.this.fragment.commentAdapter.rebuildRows();
            }
        };
        RequestExecutor.execute(request);
    }

    // Hidden replies leave "View replies" with their count under their comment.
    public final void onHideReplies(Comment comment) {
        comment.repliesShown = false;
        comment.replyCounts.previousCount = comment.replies.size();
        this.fragment.commentAdapter.rebuildRows();
    }
}
