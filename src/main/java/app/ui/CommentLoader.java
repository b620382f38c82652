/*
 * Loads a post's comments page by page through the API. fetchComments asks for the first page;
 * fetchMore asks for the next with the max id the last answer gave, and only when that answer said
 * more remain and no load is running. Each answer adopts the caption and count, fills the post's
 * comment store, and the listener then hears of success or failure with the load type it was
 * started with.
 */
package app.ui;

// Loads a post's comments from the backend, page by page, into the post's comment store.
public final class CommentLoader {
    public final UserSession userSession;
    public final CommentThreadFragment fragment;
    public Media media;
    /**
     * Paging state from the last answer; loading is true while a request is out, so fetchMore
     * cannot start a second one.
     */
    private String nextMaxId;
    private boolean hasMore;
    private boolean loading;

    public CommentLoader(UserSession userSession, Media media, CommentThreadFragment fragment) {
        this.userSession = userSession;
        this.media = media;
        this.fragment = fragment;
    }

    /**
     * Gives the loader a bare Media holding only the id when it has none, so load has an id for
     * the path; an existing media is kept and mediaId ignored.
     */
    public static void loadComments(CommentLoader loader, CommentLoadType type, CommentLoadListener listener, String targetCommentId,
                                    SortOrder sortOrder, boolean permalink, String mediaId) {
        if (loader.media == null) {
            Media media = new Media();
            media.id = mediaId;
            loader.media = media;
        }
        loader.load(type, listener, targetCommentId, sortOrder, permalink, null);
    }

    public final void fetchComments(CommentLoadListener listener, String targetCommentId, SortOrder sortOrder, boolean permalink) {
        load(CommentLoadType.INITIAL_LOADING, listener, targetCommentId, sortOrder, permalink, null);
    }

    public final boolean hasMore() {
        // False while a request is out, even when the last answer said more remain.
        return this.hasMore && !this.loading;
    }

    public final void fetchMore(CommentLoadListener listener) {
        if (hasMore()) {
            load(CommentLoadType.LOAD_MORE, listener, null, SortOrder.NOT_SET, false, this.nextMaxId);
        }
    }

    private void load(final CommentLoadType type, final CommentLoadListener listener, String targetCommentId, SortOrder sortOrder,
                      boolean permalink, final String maxId) {
        // Captured now, so the answer fills the post it was asked for even if media is replaced
        // meanwhile.
        final Media target = this.media;
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession)
                .setPath("media/%s/comments/", target.getId())
                .setResponseType(CommentListResponse.class);
        // The target comment is sent only for a permalink load.
        if (targetCommentId != null && permalink) {
            builder.addParam("target_comment_id", targetCommentId);
        }
        if (sortOrder != null && sortOrder != SortOrder.NOT_SET) {
            // The enum constant's name, lowercased, is sent as the sort order; NOT_SET or null
            // sends none.
            builder.addParam("sort_order", sortOrder.name().toLowerCase());
        }
        if (maxId != null) {
            builder.addParam("max_id", maxId);
        }
        ApiRequest request = builder.build();
        this.loading = true;
        request.callback = new RequestCallback<CommentListResponse>() {
            @Override
            public void onSuccess(CommentListResponse response) {
                CommentLoader.this.loading = false;
                // The answer's caption is taken only while the post has none.
                if (response.caption != null && target.caption == null) {
                    response.caption.setMedia(target);
                    target.caption = response.caption;
                }
                // A first page comes in the order asked for: it takes the place of the comments an earlier load left, in theirs.
                if (maxId == null) {
                    target.commentStore.clearLoaded();
                }
                for (Comment comment : response.comments) {
                    comment.setMedia(target);
                    target.commentStore.insert(comment, false);
                }
                // A negative count means the answer had none, so the post keeps its count.
                if (response.commentCount >= 0) {
                    target.commentCount = response.commentCount;
                }
                CommentLoader.this.hasMore = response.hasMoreComments;
                CommentLoader.this.nextMaxId = response.nextMaxId;
                listener.onCommentsLoaded(target, type);
            }

            @Override
            public void onFail(ApiError error) {
                // The paging state is left as it was, so fetchMore can ask for the same page
                // again.
                CommentLoader.this.loading = false;
                listener.onCommentsFailed(type);
            }
        };
        RequestExecutor.execute(request);
    }
}
