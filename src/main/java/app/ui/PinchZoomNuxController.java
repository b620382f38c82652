/*
 * Runs the landscape pinch-to-zoom hint: a text and two dots that animate toward or away from each
 * other over the camera view. The constructor registers with the overlay callbacks and wraps the
 * nux stub, and LandscapeNuxBinder fills nuxText, leftDot and rightDot once that stub inflates.
 * setAspectMode decides from the user's profile whether the hint shows and then starts both dot
 * animations. Any camera state change hides the hint, and hideDots resets the animations, but only
 * once the stub exists.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class PinchZoomNuxController implements ShutterListener, KeyboardHeightListener {
	public final ViewInflaterHolder nuxStub;
	public final Context context;
	public final UserSession user;

	/**
	 * Holds either "aspect_fit" (the default) or "aspect_fill"; only the latter changes the
	 * animation direction.
	 */
	public String aspectMode;
	public View nuxText;
	public View leftDot;
	public View rightDot;

	public final List listeners = new ArrayList();

	public PinchZoomNuxController(OverlayCallbacks callbacks, View root, UserSession user) {
		callbacks.addListener(this);
		context = root.getContext();
		this.user = user;
		nuxStub = new ViewInflaterHolder((ViewStub) root.findViewById(R.id.gallery_landscape_import_nux_stub));
		nuxStub.listener = new LandscapeNuxBinder(this);
		aspectMode = "aspect_fit";
	}

	public final void setAspectMode(String aspectMode2) {
		aspectMode = aspectMode2;
		// Showing needs the user never to have pinched landscape media and a pinch count of at
		// most 1. A hidden hint is made INVISIBLE with alpha 0, not GONE, so the dots below still
		// animate.
		boolean shouldShow = !ProfileSettings.forUser(user).prefs.getBoolean("has_pinched_to_zoom_landscape", false) && ProfileSettings.forUser(user).prefs.getInt("pinched_to_zoom_count", 0) <= 1;
		int screenHeight = ViewUtils.getWindowHeight(context);
		int screenWidth = ViewUtils.getScreenWidth(context);
		int nuxVisibility = shouldShow ? View.VISIBLE : View.INVISIBLE;
		nuxStub.setVisibility(nuxVisibility);
		nuxStub.getView().setAlpha(shouldShow ? 1f : 0f);

		// The dots slide a third of their gap towards each other for aspect_fill and apart otherwise
		float width = (float) screenWidth;
		float leftX = width / 3f;
		float rightX = width - leftX - context.getResources().getDimensionPixelOffset(R.dimen.landscape_pinch_to_zoom_dot_width);
		float topY = ((float) screenHeight) / 3f;
		// The bottom row sits a third of the width below the top row. For example, with a 1080 ×
		// 1920 window and 30 px dots: leftX 360, rightX 690, topY 640, bottomY 1000, stepX 110 and
		// stepY 120, so in aspect_fill the left dot moves from (360, 1000) to (470, 880) and the
		// right dot from (690, 640) to (580, 760).
		float bottomY = topY + leftX;
		float stepX = (rightX - leftX) / 3f;
		float stepY = (bottomY - topY) / 3f;
		RightDotAnimListener rightDotListener = new RightDotAnimListener(this);
		boolean aspectFill = aspectMode.equals("aspect_fill");
		float leftInnerX = leftX + stepX;
		float bottomInnerY = bottomY - stepY;
		float rightInnerX = rightX - stepX;
		float topInnerY = stepY + topY;

		// leftDot and rightDot are only set when the stub inflates, so this needs the getView call
		// above to have produced the inflated layout.
		ViewAnimator leftAnim = ViewAnimator.of(leftDot).translationXFromTo(aspectFill ? leftX : leftInnerX, aspectFill ? leftInnerX : leftX).translationYFromTo(aspectFill ? bottomY : bottomInnerY, aspectFill ? bottomInnerY : bottomY);
		leftAnim.startListener = new DotAnimStartListener(this);
		leftAnim.listener = new LeftDotAnimEndListener(this);
		leftAnim.start();

		ViewAnimator rightAnim = ViewAnimator.of(rightDot).translationXFromTo(aspectFill ? rightX : rightInnerX, aspectFill ? rightInnerX : rightX).translationYFromTo(aspectFill ? topY : topInnerY, aspectFill ? topInnerY : topY);
		rightAnim.listener = rightDotListener;
		rightAnim.start();
	}

	@Override
	public final void onStateChanged(Object from, Object to, Object nextState) {
		CameraEvent cameraEvent = (CameraEvent) from;
		((CameraEvent) to).ordinal();
		// Every state change hides the hint, whatever the from and to states are.
		nuxStub.setVisibility(View.GONE);
	}

	@Override
	public final void hideDots() {
		// Before inflation the dot fields are null, so nothing is reset.
		if (nuxStub.isInflated()) {
			ViewAnimator.of(leftDot).reset();
			ViewAnimator.of(rightDot).reset();
			ViewAnimator.of(nuxStub.getView()).reset();
		}
	}

	@Override
	public final void onShow() {
	}

	@Override
	public final void onHide() {
	}

	@Override
	public final void onEnter() {
	}

	@Override
	public final void onExit() {
	}
}
