/*
 * Loads a comment thread's comments again when its error state is tapped. With no media, the
 * initial load starts over. Otherwise the loading state shows, and the comments are fetched again
 * with the fragment's target comment and permalink setting.
 */
package app.ui;

import android.view.View;

// A tap on a comment thread's error state loads its comments again.
public final class EmptyStateErrorHandler implements View.OnClickListener {
    private final CommentThreadFragment fragment;

    public EmptyStateErrorHandler(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // With no media yet, the flow goes back to the start.
        if (this.fragment.media == null) {
            CommentThreadFragment.loadInitialComments(this.fragment, true);
        } else {
            this.fragment.loadingState.showLoading();
            // Uses SortOrder.NOT_SET and the same listener, target comment and permalink setting
            // as the fragment holds.
            this.fragment.commentLoader.fetchComments(this.fragment.commentsListener, this.fragment.targetCommentId, SortOrder.NOT_SET, this.fragment.permalinkEnabled);
        }
    }
}
