/*
 * Forwards a tap on a post's promote button to the feed's media-actions delegate, passing the post
 * and its playback state.
 */
package app.ui;

import android.view.View;

// Tapping a post's promote button hands the post to the feed's promote action.
public final class PromoteClickListener implements View.OnClickListener {
    public final MediaActionsDelegate delegate;
    public final Media media;
    public final PlaybackItemState state;
    public final InsightsHolder holder;
    public final AnalyticsModule analyticsModule;

    public PromoteClickListener(MediaActionsDelegate delegate, Media media, PlaybackItemState state, InsightsHolder holder, AnalyticsModule analyticsModule) {
        this.delegate = delegate;
        this.media = media;
        this.state = state;
        this.holder = holder;
        this.analyticsModule = analyticsModule;
    }

    @Override
    public final void onClick(View view) {
        // All handling of the tap is left to the delegate; this listener adds none of its own.
        this.delegate.onPromoteClicked(this.media, this.state);
    }
}
