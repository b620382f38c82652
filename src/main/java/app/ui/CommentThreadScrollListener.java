/*
 * Reacts to scrolling of a comment thread's list for its fragment: a touch-driven scroll hides the
 * composer keyboard, every scroll callback goes on to the fragment's listener registry, and
 * reaching the top of a loaded list asks the comment loader for more.
 */
package app.ui;

import android.widget.AbsListView;

// Scrolling a comment thread's list puts its keyboard away and, near the top, loads older comments.
public final class CommentThreadScrollListener implements AbsListView.OnScrollListener {
    private final CommentThreadFragment fragment;

    public CommentThreadScrollListener(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            this.fragment.composerController.dismissKeyboard();
        }
        this.fragment.listenerRegistry.onScrollStateChanged(view, scrollState);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.fragment.listenerRegistry.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // The totalItemCount check keeps an empty list, whose first visible index is also 0, from
        // starting a fetch.
        if (this.fragment.commentsLoaded && firstVisibleItem == 0 && totalItemCount > 0 && this.fragment.commentLoader.hasMore()) {
            this.fragment.commentLoader.fetchMore(this.fragment.commentsListener);
        }
    }
}
