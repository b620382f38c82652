/*
 * Builds a vertical layout from an inflated segmented progress bar plus an optional anchor view
 * added after it. The constructor wires a ProgressBarListener to the bar. animateAnchors plays a
 * ViewAnimator animation whose listener receives the segment count and the selected index, and
 * then hides or shows the anchor. setAnchorView swaps the anchor, and addView refuses any other
 * view type.
 */
package com.dalnera.ui.widget.segmentedprogressbar;

import app.ui.LayoutDirectionUtils;
import app.ui.ViewAnimator;
import app.ui.ProgressBarListener;
import app.ui.AnchorAnimationListener;
import app.ui.ProgressBarView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import info.greensoft.igplus.R;

/**
 * ProgressAnchorContainer holds a segmented progress bar and an anchor view.
 */

public class ProgressAnchorContainer extends LinearLayout {

	public final SegmentedProgressBar segmentedProgressBar;
	public final boolean isRtl;
	
	public SegmentedProgressBar getSegmentedProgressBar() {
		return segmentedProgressBar;
	}

	public ProgressBarView anchorView;

	public ProgressBarView getAnchorView() {
		return anchorView;
	}
	
	public ProgressAnchorContainer(Context context) {
		this(context, null);
	}

	public ProgressAnchorContainer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressAnchorContainer(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.layout_progress_anchor_container, this, true /*attachToRoot*/);
		segmentedProgressBar = (SegmentedProgressBar) findViewById(R.id.segment_progress_bar);
		
		isRtl = LayoutDirectionUtils.isRtl(context);
		
		segmentedProgressBar.listener = new ProgressBarListener(this);
	}

	public void setAnchorView(ProgressBarView progressAnchorView) {
		// Removes the previous anchor before adding the new one, so the layout keeps only the
		// latest anchor.
		if (anchorView != null) {
			removeView(anchorView);
		}
		addView(progressAnchorView);
		anchorView = progressAnchorView;
	}

	/**
	 * Animates the progress bar when there is more than one segment, then hides or shows the anchor view.
	 * @param zoomIn When true, the anchor view is hidden, otherwise it is shown
	 */
	public static void animateAnchors(ProgressAnchorContainer self, final boolean zoomIn) {
		final int segmentCount = self.segmentedProgressBar.segmentCount;
		int selectedIndex = self.segmentedProgressBar.selectedIndex;
		// RTL mirrors the index: with 5 segments, index 1 becomes 3.
		if (self.isRtl) {
			selectedIndex = segmentCount - selectedIndex - 1;
		}
		
		// With one segment or none, the animation is skipped, but the anchor's visibility is still
		// updated below.
		if (segmentCount > 1) {
			// Resets this view's animator before attaching a new listener, then starts it with
			// auto-reverse.
			ViewAnimator animator = ViewAnimator.of(self).reset();
			animator.listener = new AnchorAnimationListener(self, zoomIn, segmentCount, selectedIndex);
			animator.setAutoReverse(true).start();
		}
		
		if (self.anchorView != null) {
			if (zoomIn) {
				ViewAnimator.setViewsHidden(true, self.anchorView);
			} else {
				ViewAnimator.setViewsVisible(true, self.anchorView);
			}
		}
	}

	/**
	 * Only accepts a {@link ProgressBarView} or a {@link SegmentedProgressBar}; throws otherwise.
	 */
	@Override
	public final void addView(View v) {
		if (v instanceof ProgressBarView || v instanceof SegmentedProgressBar) {
			super.addView(v);
		} else {
			throw new IllegalArgumentException("Can only attach views that extend from ProgressAnchorView");
		}
	}
}
