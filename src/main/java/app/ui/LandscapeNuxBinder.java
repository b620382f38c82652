/*
 * Binds the landscape pinch-to-zoom nux layout to its PinchZoomNuxController once the stub
 * inflates. It stores the text and both dot views on the controller, which cannot animate them
 * until this has run.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import info.greensoft.igplus.R;

public final class LandscapeNuxBinder implements InflateListener {
	public final PinchZoomNuxController presenter;

	public LandscapeNuxBinder(PinchZoomNuxController presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onViewInflated(View view) {
		PinchZoomNuxController presenter = this.presenter;
		presenter.nuxText = view.findViewById(R.id.nux_text);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.presenter.nuxText.getLayoutParams();
		// Places the text a quarter of the window down, so a 2000 px window gives a 500 px top
		// margin; the cast requires the text's parent to be a FrameLayout.
		layoutParams.topMargin = ViewUtils.getWindowHeight(this.presenter.context) / 4;
		this.presenter.nuxText.setLayoutParams(layoutParams);
		this.presenter.leftDot = view.findViewById(R.id.left_dot);
		this.presenter.rightDot = view.findViewById(R.id.right_dot);
	}
}
