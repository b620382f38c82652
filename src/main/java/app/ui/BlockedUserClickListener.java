package app.ui;

import android.view.View;

/** A tap on a blocked account's row, handed to the list's listener with that account. */
public final class BlockedUserClickListener implements View.OnClickListener {
    public final BlockedListListener listener;
    public final BlockedUserItem item;

    public BlockedUserClickListener(BlockedListListener listener, BlockedUserItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.listener.onBlockedUserClicked(this.item);
    }
}
