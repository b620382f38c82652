/*
 * Binds a reel avatar holder to a highlight wrapper. It resets the views, stores fresh ring state
 * and progress, applies at most one failure treatment, then binds the badge label and carousel
 * item.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class StoryRingBinder {
    public static void bind(ReelAvatarHolder r, HighlightWrapper w, int i,
                            HighlightWrapper w2, final AnalyticsModule analyticsModule) {
        StoryRingHelper.hideViews(r);
        r.viewState = new StoryRingState(w);
        StoryRingHelper.bindRingProgress(r, w, w2, false);
        // Pending hidden items only make the spinner invisible.
        if (w.isPending() && w.isHidden()) {
            r.spinner.setVisibility(View.INVISIBLE);
        } else if (w.media.hasFailed()) {
            if (r.contentView == null) {
                r.contentView = r.failedStub.inflate();
            }
            r.contentView.setVisibility(View.VISIBLE);
            r.spinner.markFailed();
        } else if (w.media.isStalled()) {
            // With the flag off, stalled media shows the failure view. With it on, only the
            // spinner's error colour turns grey. Both cases mark the spinner failed.
            if (!ExperimentFlags.RING_ERROR_COLOUR.getValue().booleanValue()) {
                if (r.contentView == null) {
                    r.contentView = r.failedStub.inflate();
                }
                r.contentView.setVisibility(View.VISIBLE);
            } else {
                r.spinner.setErrorColour(ColorResolver.getColor(r.spinner.getContext(), R.color.grey_9));
            }
            r.spinner.markFailed();
        } else if (w.isFailed() || (w.isPosting() && w.media.needsRetry())) {
            if (r.contentView == null) {
                r.contentView = r.failedStub.inflate();
            }
            r.contentView.setVisibility(View.VISIBLE);
            r.spinner.markFailed();
        }
        StoryRingHelper.bindBadgeLabel(r, w);
        StoryRingHelper.bindCarouselItem(r, w, i, analyticsModule);
    }
}
