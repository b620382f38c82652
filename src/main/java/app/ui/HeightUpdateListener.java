/*
 * Feeds each frame of a height animation into the live comment list's size, and drops frames once
 * the list is gone.
 */
package app.ui;

import android.animation.ValueAnimator;

// Gives the live comment list each height of its expand or collapse animation.
public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LiveCommentsView commentsView;
    public final boolean expand;
    public final int height;

    public HeightUpdateListener(LiveCommentsView commentsView, boolean expand, int height) {
        this.commentsView = commentsView;
        this.expand = expand;
        this.height = height;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animation can outlive the list; with no list there is nothing to resize, so later
        // frames do nothing.
        if (this.commentsView.commentList == null) {
            return;
        }
        // The animator has to produce int values, since the value is cast to Integer and any other
        // type fails the cast.
        LiveCommentsView.setListSize(this.commentsView, (Integer) animator.getAnimatedValue(), 0);
    }
}
