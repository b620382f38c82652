package app.ui;

import android.view.View;

// When the comment composer grows or shrinks, the thread keeps its newest comment in sight.
public final class ComposerLayoutListener implements View.OnLayoutChangeListener {
    private final CommentThreadFragment fragment;

    public ComposerLayoutListener(CommentThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top != oldBottom - oldTop && this.fragment.scrollEnabled && this.fragment.commentScroller != null) {
            this.fragment.scrollToLatest();
        }
    }
}
