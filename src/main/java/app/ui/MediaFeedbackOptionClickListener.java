/*
 * Reacts to a tap on a post's feedback option: it marks the item state, shows the completed
 * tombstone panel and reports the option's index to the binder's listener.
 */
package app.ui;

import android.view.View;

// Tapping one of a post's feedback options records the choice and shows the tombstone's thanks panel.
public final class MediaFeedbackOptionClickListener implements View.OnClickListener {
    public final TombstoneRowBinder binder;
    public final Media media;
    public final int index;
    public final PlaybackItemState state;
    public final TombstoneViewHolder holder;

    public MediaFeedbackOptionClickListener(TombstoneRowBinder binder, Media media, int index, PlaybackItemState state, TombstoneViewHolder holder) {
        this.binder = binder;
        this.media = media;
        this.index = index;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.state.mediaState = FeedRefreshReason.ADS;
        this.holder.showCompleted();
        // The binder's listener is optional; without one, the choice is shown but not reported.
        if (this.binder.listener != null) {
            this.binder.listener.onFeedbackOptionSelected(this.media, this.index, this.state);
        }
    }
}
