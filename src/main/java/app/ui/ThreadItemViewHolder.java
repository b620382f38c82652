package app.ui;

import android.view.View;

/** A row holder of a direct thread for a row that is no message (ThreadRowItem). */
public abstract class ThreadItemViewHolder extends MessageContentBase {
    public ThreadItemViewHolder(View view, DirectThreadHost host) {
        super(view, host);
    }

    // Whether a sideways swipe over the messages moves this row too.
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public boolean canReply() {
        return isSwipeEnabled();
    }

    public abstract void bind(ThreadRowItem rowItem);

    @Override
    public final void bind(RowModel rowModel) {
        bind((ThreadRowItem) rowModel);
    }
}
