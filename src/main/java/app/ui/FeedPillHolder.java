/*
 * Controls a floating pill button in a feed. onViewCreated inflates it from a stub, gives it a
 * bottom margin, the click listener and a blue pill background, and leaves it hidden. The show and
 * hide animation sets are built once in the constructor and kept public for use on the pill.
 * onDestroyView dereferences pillView, so it relies on onViewCreated having run first.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import info.greensoft.igplus.R;

public final class FeedPillHolder extends BaseController {
	public final AnimationSet hideAnimation;
	public final AnimationSet showAnimation;

	public final Context context;
	public View.OnClickListener clickListener;
	public View pillView;

	public FeedPillHolder(final Context context, final View.OnClickListener clickListener) {
		this.context = context;
		this.clickListener = clickListener;
		showAnimation = new AnimationSet(true);
		hideAnimation = new AnimationSet(true);
		showAnimation.addAnimation(new AlphaAnimation(0.0F, 1.0F));
		// Appear: fade in and grow from 80% around the pill's center, with overshoot, starting 250
		// ms late and lasting 350 ms.
		showAnimation.addAnimation(new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F));
		showAnimation.setInterpolator(new OvershootInterpolator());
		showAnimation.setStartOffset(250L);
		showAnimation.setDuration(350L);
		hideAnimation.addAnimation(new AlphaAnimation(1.0F, 0.0F));
		// Disappear: fade out and shrink to 80% around the center over 200 ms, with no start
		// delay.
		hideAnimation.addAnimation(new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F));
		hideAnimation.setDuration(200L);
	}

	@Override
	public final void onDestroyView() {
		// Clearing the pill's listener and reference drops ties to the destroyed view; the pill is
		// recreated through onViewCreated, which hands it the same listener again.
		pillView.setOnClickListener(null);
		pillView = null;
	}

	@Override
	public final void onDestroy() {
		// Once this runs, the listener is null, so a later onViewCreated would attach no click
		// handler.
		clickListener = null;
	}

	@Override
	public final void onViewCreated(final View feedPillView) {
		final ViewStub feedPillStub = (ViewStub) feedPillView.findViewById(R.id.feed_pill_stub);
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) feedPillStub.getLayoutParams();
		// Set on the stub before inflating so the inflated pill takes over these layout params;
		// the other three margins become zero.
		marginLayoutParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.feed_pill_bottom_margin));
		feedPillStub.setLayoutResource(R.layout.feed_pill);
		pillView = feedPillStub.inflate().findViewById(R.id.feed_pill);
		pillView.setOnClickListener(clickListener);
		pillView.setBackground(new PillDrawable(ColorResources.getColor(context, R.color.blue_5)));
		pillView.setVisibility(View.GONE);
	}
}
