/*
 * Maps the tapped button to a hide reason by its place in the holder's option buttons.
 */
package app.ui;

import android.view.View;

// Tapping one of an ad tombstone's reasons hides the ad for that reason and shows the thanks panel.
public final class AdHideReasonClickListener implements View.OnClickListener {
    private static final HideReason[] REASONS = {HideReason.NOT_RELEVANT, HideReason.SEE_TOO_OFTEN, HideReason.INAPPROPRIATE};
    public final TombstoneRowBinder binder;
    public final PlaybackItemState state;
    public final TombstoneViewHolder holder;

    public AdHideReasonClickListener(TombstoneRowBinder binder, PlaybackItemState state, TombstoneViewHolder holder) {
        this.binder = binder;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The reason follows the button's position among the options: the second button gives
        // SEE_TOO_OFTEN, and a view not in the list gives -1.
        int index = this.holder.optionButtons.indexOf(view);
        // The state and the completed panel change even when no reason matches or no listener is
        // set; only the listener call is guarded.
        this.state.mediaState = FeedRefreshReason.AD4AD;
        this.holder.showCompleted();
        if (this.binder.listener != null && index >= 0 && index < REASONS.length) {
            this.binder.listener.onAdHidden(this.state, REASONS[index]);
        }
    }
}
