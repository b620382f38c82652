/*
 * Builds the fade-and-scale animations once in the constructor, then lazily inflates the pill into
 * a caller-given FrameLayout on the first show and reuses that view for later shows and hides.
 * Visibility changes go through one method that only acts on a GONE-to-VISIBLE or VISIBLE-to-GONE
 * switch, so repeated calls with the same flag do nothing. The top margin follows the offset
 * provider, and release drops the view so the next show inflates a fresh one.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import info.greensoft.igplus.R;

/**
 * Manages the floating pill shown over a feed, including its show and hide animations.
 */
public final class NewFeedPill extends BaseController {
    private final Context context;
    private final int countRes;

    private TopOffsetProvider topOffsetProvider;

    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;

    private View pillView;
    private final View.OnClickListener clickListener;

    public NewFeedPill(Context ctx, TopOffsetProvider topOffsetProvider, int message, View.OnClickListener onClickListener) {
        context = ctx;
        this.topOffsetProvider = topOffsetProvider;
        countRes = message;
        clickListener = onClickListener;

        Resources res = ctx.getResources();
        int mediumAnim = res.getInteger(android.R.integer.config_mediumAnimTime);
        int shortAnim = res.getInteger(android.R.integer.config_shortAnimTime);
        // Integer division delays the pop-in by a third of the medium time, e.g. a medium time of
        // 400 ms gives a 133 ms delay.
        int startOffset = mediumAnim / 3;

        showAnimation = new AnimationSet(true);
        showAnimation.addAnimation(new AlphaAnimation(0f, 1f));
        // Scales from 80% to full size around the pill's own center, so it grows in place instead
        // of from a corner.
        showAnimation.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        showAnimation.setInterpolator(new OvershootInterpolator());
        showAnimation.setStartOffset(startOffset);
        showAnimation.setDuration(mediumAnim);

        hideAnimation = new AnimationSet(true);
        hideAnimation.addAnimation(new AlphaAnimation(1f, 0f));
        hideAnimation.addAnimation(new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        hideAnimation.setDuration(shortAnim);
    }

    public final boolean isShowing() {
        return pillView != null && pillView.getVisibility() == View.VISIBLE;
    }

    public final void show(FrameLayout root) {
        if (pillView == null) {
            // Inflating with the FrameLayout as parent but not attaching gives the view
            // FrameLayout params, which the margin cast in updateTopMargin relies on.
            pillView = LayoutInflater.from(context).inflate(R.layout.new_feed_pill, root, false);
            root.addView(pillView);
            TextView pillText = (TextView) pillView.findViewById(R.id.new_feed_pill_text);
            pillText.setText(countRes);
            pillText.setOnClickListener(clickListener);
        }
        // The show animation runs only if the pill is GONE at this point; a freshly inflated pill
        // that is already visible is left as is.
        animateVisibility(true);
    }

    public final void updateTopMargin() {
        if (pillView == null || topOffsetProvider == null) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pillView.getLayoutParams();
        // Negative offsets are clamped to 0 and fractions are truncated, e.g. -12.5 gives 0 and
        // 30.7 gives 30.
        int topMargin = (int) Math.max(0f, topOffsetProvider.getTopOffset());
        // Setting the params only on a change avoids a new layout request on every slide callback.
        if (params.topMargin != topMargin) {
            params.topMargin = topMargin;
            pillView.setLayoutParams(params);
        }
    }

    public final void animateVisibility(boolean visible) {
        if (pillView == null) {
            return;
        }
        if (visible && pillView.getVisibility() == View.GONE) {
            pillView.setVisibility(View.VISIBLE);
            // Cancels a running show or hide so the new one starts from its first frame.
            pillView.clearAnimation();
            pillView.startAnimation(showAnimation);
        } else if (!visible && pillView.getVisibility() == View.VISIBLE) {
            pillView.setVisibility(View.GONE);
            pillView.clearAnimation();
            pillView.startAnimation(hideAnimation);
        }
    }

    @Override
    public final void release() {
        // After this, isShowing returns false and updateTopMargin and animateVisibility return
        // early until show inflates a new view.
        pillView = null;
    }
}
