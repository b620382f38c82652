package app.ui;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

// After the tags indicator is first laid out, its label slides away once and the row remembers it did.
public final class IndicatorHitRectListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CommentsView commentsView;
    public final Rect hitRect;

    public IndicatorHitRectListener(CommentsView commentsView, Rect hitRect) {
        this.commentsView = commentsView;
        this.hitRect = hitRect;
    }

    @Override
    public final void onGlobalLayout() {
        this.commentsView.iconView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.commentsView.iconView.getHitRect(this.hitRect);
        if (this.commentsView.viewModel.animationState == AnimationState.NOT_ANIMATED) {
            this.commentsView.viewModel.animationState = AnimationState.ANIMATED;
            this.commentsView.tagsController.slideOut();
        }
    }
}
