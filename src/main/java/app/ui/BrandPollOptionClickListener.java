/*
 * Handles a tap on one answer of a brand poll row: marks the shared poll context finished,
 * switches the holder to its completed look, then reports the answer to the binder's listener if
 * one is set.
 */
package app.ui;

import android.view.View;

// Tapping a brand poll's answer finishes the poll and shows the tombstone's thanks panel.
public final class BrandPollOptionClickListener implements View.OnClickListener {
    public final TombstoneRowBinder binder;
    public final BrandPollItem item;
    public final int index;
    public final BrandPollContext context;
    public final TombstoneViewHolder holder;

    public BrandPollOptionClickListener(TombstoneRowBinder binder, BrandPollItem item, int index, BrandPollContext context, TombstoneViewHolder holder) {
        this.binder = binder;
        this.item = item;
        this.index = index;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The state is set before the listener runs, so a listener that redraws the row sees the
        // poll as finished.
        this.context.state = BrandPollState.FINISHED;
        this.holder.showCompleted();
        if (this.binder.listener != null) {
            this.binder.listener.onBrandPollAnswered(this.item, this.index, this.context);
        }
    }
}
