package app.ui;

import android.view.View;

// When a comment thread's screen shrinks for the keyboard, the comment being replied to stays in sight.
public final class RootLayoutListener implements View.OnLayoutChangeListener {
    private final CommentThreadFragment fragment;

    public RootLayoutListener(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom && this.fragment.replyTarget != null && this.fragment.commentScroller != null) {
            this.fragment.commentScroller.scrollToComment(this.fragment.replyTarget);
        }
    }
}
