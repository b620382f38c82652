/*
 * Binds a ProgressStateView's call-to-action row to a media item and a carousel state, and slides
 * that row out of view. bind fills the view's fields, including the click listeners that its lazy
 * getCtaView checks for. animateHide cancels the pending hide task before it animates the row
 * away.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public final class CtaBinder {

    public static void bind(ProgressStateView view, FeedItem item, CarouselState viewModel, final Context context, CtaCallback buttonCallback) {
        bind(view, item.getMedia(), viewModel, context, buttonCallback);
    }

    public static void bind(ProgressStateView view, Media storyItem, CarouselState viewModel, final Context context, CtaCallback buttonCallback) {
        // A different previous state object is detached first, so it stops notifying this view.
        // The new one is then registered on every call.
        if (view.viewModel != null && view.viewModel != viewModel) {
            view.viewModel.removeListener(view);
        }
        view.storyItem = storyItem;
        view.viewModel = viewModel;
        view.viewModel.addListener(view);
        view.ctaHeight = context.getResources().getDimensionPixelSize(R.dimen.cta_row_height);

        // Both listeners must exist before getCtaView runs, because it checks for them before it
        // inflates the row.
        view.primaryClickListener = new CtaPrimaryClickListener(view, buttonCallback);
        view.secondaryClickListener = new CtaSecondaryClickListener(view, buttonCallback);

        view.hideRunnable = new CtaHideRunnable(view);

        View ctaView = view.ctaView;
        int i;
        // ProgressStateView sets muted once the row has been shown, so a rebound view keeps the
        // row visible. A row that isn't inflated yet is left alone.
        if (viewModel.muted) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        if (ctaView != null) {
            ctaView.setVisibility(i);
        }
    }

    public static void animateHide(ProgressStateView ctaView) {
        HandlerUtil.removeCallbacks(ctaView.handler, ctaView.hideRunnable, -60605030);
        // Moves the row from its resting place down by ctaHeight pixels. getCtaView inflates the
        // row first if it isn't inflated yet.
        ViewAnimator animator = ViewAnimator.of(ctaView.getCtaView()).setAutoReverse(true).translationYFromTo(0.0f, ctaView.ctaHeight);
        animator.listener = new CtaHideAnimationListener(ctaView);
        animator.start();
    }
}
