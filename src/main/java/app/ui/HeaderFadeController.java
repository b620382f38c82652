/*
 * Runs a ValueAnimator forward or backward as a list scrolls past a pixel threshold, and while
 * attached lays the window out fullscreen under a transparent status bar. The caller must set
 * view, animator and scrollThreshold before the first scroll or detach, because both paths use
 * them directly.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

import info.greensoft.igplus.R;

public final class HeaderFadeController extends BaseController implements AbsListView.OnScrollListener {
	public final BaseFragment fragment;
	/**
	 * The side of the threshold seen on the last handled scroll; a running animation is reversed
	 * only when this side changes, so repeated scroll events don't flip it back and forth.
	 */
	public boolean scrolledPast = false;
	public View view;
	public View headerView;
	public int scrollThreshold;
	public ValueAnimator animator;

	public HeaderFadeController(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		this.animator.cancel();
		// Undoes onAttach, restoring the normal layout and the theme's dark primary status bar
		// colour.
		WindowStatusBarHelper.setLayoutFullscreen(this.fragment.getActivity().getWindow(), false);
		WindowStatusBarHelper.setStatusBarColor(this.fragment.getActivity(), ThemeUtil.getColorFromAttr(this.fragment.getContext(), R.attr.backgroundColorPrimaryDark));
	}

	@Override
	public final void onAttach() {
		WindowStatusBarHelper.setLayoutFullscreen(this.fragment.getActivity().getWindow(), true);
		WindowStatusBarHelper.setStatusBarColor(this.fragment.getActivity(), ColorResolver.getColor(this.fragment.getContext(), R.color.transparent));
	}

	@Override
	public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (this.fragment.isResumed() && firstVisibleItem == 1) {
			// The negated top of child 0 is how far that row has scrolled above the list, so a top
			// of -120 with a threshold of 100 counts as past. Only handled while the fragment is
			// resumed and position 1 is the first visible row.
			if (-listView.getChildAt(0).getTop() > this.scrollThreshold) {
				boolean wasScrolledPast = this.scrolledPast;
				this.scrolledPast = true;
				// From idle at alpha 0 the animator starts forward. The else branch below mirrors
				// this, playing backward from idle at alpha 1.
				if (this.animator.isRunning() || Float.compare(this.view.getAlpha(), 0) != 0) {
					if (this.animator.isRunning() && !wasScrolledPast) {
						this.animator.reverse();
					}
				} else {
					this.animator.start();
				}
			} else {
				boolean wasScrolledPast = this.scrolledPast;
				this.scrolledPast = false;
				if (!this.animator.isRunning() && Float.compare(this.view.getAlpha(), 1) == 0) {
					this.animator.reverse();
				} else {
					if (!this.animator.isRunning() || !wasScrolledPast) {
						return;
					}
					this.animator.reverse();
				}
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView listView, int scrollState) {
	}
}
