/*
 * Handles taps on the end dialog's list of items. It compares the tapped item's text with the
 * confirm text, and only a match ends the broadcast; every other item does nothing here.
 */
package app.ui;

import android.content.DialogInterface;

// The end dialog: its confirm item ends the broadcast.
public final class EndDialogClickListener implements DialogInterface.OnClickListener {
    public final LiveEndScreenViews views;
    public final CharSequence[] items;
    public final String confirm;
    public final CommentToggleHost host;

    public EndDialogClickListener(LiveEndScreenViews views, CharSequence[] items, String confirm, CommentToggleHost host) {
        this.views = views;
        this.items = items;
        this.confirm = confirm;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Which must be a valid index into items. The match is on the text, so a reordered item
        // list still works.
        if (this.confirm.equals(this.items[which].toString())) {
            // Ends as a user-initiated broadcast end; the meaning of the null and true arguments
            // is left to endBroadcast.
            this.host.endBroadcast(BroadcastEvent.USER_INITIATED, null, true);
        }
    }
}
