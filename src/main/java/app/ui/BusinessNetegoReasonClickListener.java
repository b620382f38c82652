/*
 * Marks the business conversion unit as finished in its context and switches the tombstone to its
 * completed look. After that it tells the binder's listener, if one is set, which reason was
 * tapped.
 */
package app.ui;

import android.view.View;

// Tapping a business unit's reason finishes the unit and shows the tombstone's thanks panel.
public final class BusinessNetegoReasonClickListener implements View.OnClickListener {
    public final TombstoneRowBinder binder;
    public final HashtagMenuAction action;
    public final BusinessNetegoItem item;
    public final BusinessNetegoContext context;
    public final TombstoneViewHolder holder;

    public BusinessNetegoReasonClickListener(TombstoneRowBinder binder, HashtagMenuAction action, BusinessNetegoItem item, BusinessNetegoContext context, TombstoneViewHolder holder) {
        this.binder = binder;
        this.action = action;
        this.item = item;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The state is set before the listener runs, so the listener already sees FINISHED. A
        // non-null state also keeps BusinessNetegoRenderer drawing the unit as a tombstone.
        this.context.state = HashtagMenuAction.FINISHED;
        this.holder.showCompleted();
        if (this.binder.listener != null) {
            this.binder.listener.onBusinessNetegoReason(this.item, this.action, this.context);
        }
    }
}
