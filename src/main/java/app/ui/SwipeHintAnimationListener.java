/*
 * Drives the arrow and text of the advance-to-next row when a swipe-hint animation starts, using
 * the holder that AdvanceToNextAdapter stored in TopicalAdvanceState.
 */
package app.ui;

import android.graphics.drawable.TransitionDrawable;
import android.view.animation.Animation;

import info.greensoft.igplus.R;

public final class SwipeHintAnimationListener implements Animation.AnimationListener {

	public final TopicalAdvanceState holder;
	public final boolean forward;

	public SwipeHintAnimationListener(TopicalAdvanceState holder, boolean forward) {
		this.holder = holder;
		this.forward = forward;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// The arrow's background must be a TransitionDrawable, and viewHolder must already be set.
		// Forward cross-fades over 200 ms and shows the going-to-next text; backward reverses and
		// restores the swipe-up hint.
		TransitionDrawable transition = (TransitionDrawable) this.holder.viewHolder.arrow.getBackground();
		if (this.forward) {
			transition.startTransition(200);
			this.holder.viewHolder.description.setText(R.string.explore_topical_going_to_next);
		} else {
			transition.reverseTransition(200);
			this.holder.viewHolder.description.setText(R.string.explore_topical_swipe_up_for_next);
		}

	}
}
