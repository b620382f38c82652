/*
 * Turns a swipe at the end of a list into a stretch of the bottom block. onSwipeStart accepts the
 * gesture only for direction 1 while isAtBottom holds. onSwipeMove grows the footer or swipe
 * container by up to animationHeight, moves the chevron, its fill and the text, and scrolls the
 * list. onSwipeRelease animates from the reached progress back to 0. When hasFooter is set,
 * onScrolled runs openAnimator forward or in reverse as the list reaches or leaves its end.
 * swipeActive keeps onScrolled from interfering during a swipe.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class CanvasSwipeToOpenHandler extends ItemScrollListener implements SwipeGestureCallback {
    /**
     * A new animator is created on each release.
     */
    public ValueAnimator releaseAnimator;
    public View chevron;
    public View chevronFill;
    public View swipeText;
    private boolean swipeActive;
    private View swipeContainer;
    /**
     * DOWN while openAnimator plays forward from 1 to 0, UP while it runs in reverse; onScrolled
     * uses this to flip a run that is still in progress.
     */
    public SwipeDirection direction = SwipeDirection.DOWN;
    public final View container;
    private final RecyclerView recyclerView;
    public final int bottomBlockHeight;
    public final int chevronTranslationDistance;
    public final int animationHeight;
    public final boolean hasFooter;
    public final SwipeListener listener;
    public final CanvasLayout handler;
    public UniversalCtaHolder footerHelper;
    public View footerContainer;
    public ValueAnimator openAnimator;

    public CanvasSwipeToOpenHandler(Context context, View container, RecyclerView recyclerView, boolean hasFooter, SwipeListener listener, CanvasLayout handler) {
        this.container = container;
        this.recyclerView = recyclerView;
        // Dimension resources resolved to whole pixels.
        this.bottomBlockHeight = context.getResources().getDimensionPixelSize(R.dimen.bottom_block_height);
        this.chevronTranslationDistance = context.getResources().getDimensionPixelSize(R.dimen.canvas_swipe_to_open_chevron_translation_distance);
        this.animationHeight = context.getResources().getDimensionPixelSize(R.dimen.canvas_swipe_to_open_animation_height);
        this.hasFooter = hasFooter;
        this.listener = listener;
        this.handler = handler;
        if (hasFooter) {
            this.footerHelper = new UniversalCtaHolder(this.bottomBlockHeight);
            this.footerContainer = this.container.findViewById(R.id.footer_container);
            this.footerHelper.bind(getSwipeContainer(this), null);
            // Runs from 1 to 0 over 250 ms when started, and back when reversed.
            this.openAnimator = ValueAnimator.ofFloat(1.0f, 0);
            this.openAnimator.setDuration(250);
            this.openAnimator.addUpdateListener(new OpenUpdateListener(this));
            this.openAnimator.addListener(new OpenAnimatorListener(this));
        }
    }

    /**
     * Looks up the container and its three children once, then returns the cached view.
     * setViewHeight also calls this, so the chevron fields are set before onSwipeMove moves them.
     */
    public static View getSwipeContainer(CanvasSwipeToOpenHandler handler) {
        if (handler.swipeContainer == null) {
            handler.swipeContainer = handler.container.findViewById(R.id.swipe_to_open_container);
            handler.chevron = handler.swipeContainer.findViewById(R.id.chevron);
            handler.chevronFill = handler.swipeContainer.findViewById(R.id.chevron_fill);
            handler.swipeText = handler.swipeContainer.findViewById(R.id.swipe_to_open_text);
        }
        return handler.swipeContainer;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Footer changes driven by scrolling are skipped while a swipe owns the block.
        if (!this.swipeActive) {
            if (isAtBottom(recyclerView)) {
                // At the end of the list, an idle animator starts forward only if the footer alpha
                // is exactly 1. A run that is still reversing is flipped back to DOWN.
                if (!this.openAnimator.isRunning() && this.footerContainer.getAlpha() == 1.0f) {
                    this.direction = SwipeDirection.DOWN;
                    this.openAnimator.start();
                } else if (this.openAnimator.isRunning() && this.direction.equals(SwipeDirection.UP)) {
                    this.direction = SwipeDirection.DOWN;
                    this.openAnimator.reverse();
                }
                this.footerHelper.show();
                return;
            }
            // Away from the end, the footer is hidden and the animator is reversed. This happens
            // if it is idle with alpha exactly 0, or if it is still running DOWN.
            this.footerHelper.hide();
            if ((!this.openAnimator.isRunning() && this.footerContainer.getAlpha() == 0.0f) || (this.openAnimator.isRunning() && this.direction.equals(SwipeDirection.DOWN))) {
                this.direction = SwipeDirection.UP;
                this.openAnimator.reverse();
            }
        }
    }

    public static void setViewHeight(CanvasSwipeToOpenHandler handler, View view, int height) {
        // The height is written into view's params, and that params object is set on the swipe
        // container, which makes it lay out again.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        getSwipeContainer(handler).setLayoutParams(params);
    }

    // True when the last item is visible and its bottom edge is flush with the list's bottom.
    private boolean isAtBottom(RecyclerView recyclerView) {
        // Exact pixel equality is required, so a last item ending one pixel short of the list
        // height returns false.
        CarouselLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
        return layoutManager.findLastVisiblePosition() + 1 == layoutManager.getItemCount() && layoutManager.getChildAt(layoutManager.getChildCount() - 1).getBottom() == this.recyclerView.getHeight();
    }

    @Override
    public final boolean onSwipeStart(SwipeEvent event, float distance, int direction) {
        // The return value tells the gesture source whether this handler takes the swipe.
        this.swipeActive = direction == 1 && isAtBottom(this.recyclerView);
        return this.swipeActive;
    }

    @Override
    public final void onSwipeMove(SwipeEvent event, float distance) {
        // The condition reduces to distance <= 0, so positive distances leave the views unchanged.
        if ((((float) this.bottomBlockHeight) + (-distance)) >= ((float) this.bottomBlockHeight)) {
            float offset;
            // offset = min(−distance, animationHeight). With animationHeight 200 and distance −50,
            // offset is 50 and progress is 0.25. With chevronTranslationDistance 40, the chevron
            // moves by −10 − 25 = −35 and the text by −25. The block grows by 50, and the list
            // scrolls by 50.
            if (-distance < ((float) this.animationHeight)) {
                offset = -distance;
            } else {
                offset = (float) this.animationHeight;
            }
            float animationProgress = offset / ((float) this.animationHeight);
            if (this.hasFooter) {
                setViewHeight(this, this.footerContainer, (int) (((float) this.bottomBlockHeight) + offset));
            } else {
                setViewHeight(this, getSwipeContainer(this), (int) (((float) this.bottomBlockHeight) + offset));
            }
            this.chevron.setTranslationY((((float) (-this.chevronTranslationDistance)) * animationProgress) + ((-offset) / 2.0f));
            this.chevronFill.setTranslationY((((float) (-this.chevronTranslationDistance)) * animationProgress) + ((-offset) / 2.0f));
            this.chevronFill.setAlpha(animationProgress);
            this.swipeText.setTranslationY((-offset) / 2.0f);
            this.recyclerView.scrollBy(0, (int) offset);
        }
    }

    @Override
    public final void onSwipeRelease(SwipeEvent event, float distance, float velocityY) {
        // The release progress comes from the swipe's last distance divided by animationHeight and
        // is clamped to 1, as in onSwipeMove, so the collapse starts from the block's stretch.
        float animationProgress = Math.abs(distance) / ((float) this.animationHeight);
        if (animationProgress > 1.0f) {
            animationProgress = 1.0f;
        }
        this.releaseAnimator = ValueAnimator.ofFloat(animationProgress, 0);
        this.releaseAnimator.setDuration(250);
        this.releaseAnimator.addUpdateListener(new ReleaseUpdateListener(this));
        // The listener receives the starting progress along with the animated values.
        this.releaseAnimator.addListener(new ReleaseAnimatorListener(this, animationProgress));
        this.releaseAnimator.start();
        // Cleared right after the animation starts, so onScrolled resumes handling the footer.
        this.swipeActive = false;
    }
}
