/*
 * Acts on a pick from the remove-guest options list. It drops the guest from the presenter's guest
 * set, then sends a remove-guest action with a callback.
 */
package app.ui;

import android.content.DialogInterface;

// The remove-guest dialog: its confirm item removes the guest from the co-broadcast.
public final class GuestRemoveListener implements DialogInterface.OnClickListener {
    public final LiveWithViewHolder holder;
    public final CharSequence[] options;
    public final String confirmMessage;
    public final GuestInvitePresenter presenter;
    public final String userId;

    public GuestRemoveListener(LiveWithViewHolder holder, CharSequence[] options, String confirmMessage, GuestInvitePresenter presenter, String userId) {
        this.holder = holder;
        this.options = options;
        this.confirmMessage = confirmMessage;
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pick is matched by its text, not its index; for example, which = 1 acts only if
        // options[1] equals confirmMessage.
        if (this.confirmMessage.equals(this.options[which])) {
            // The local removal happens before the request is sent, and GuestRemovalCallback
            // receives the same presenter and user id.
            this.presenter.presenter.guests.remove(new PendingInvite(this.userId));
            BroadcastListener.sendInviteAction(this.presenter.presenter, this.userId, CommentAction.REMOVE_GUEST, new GuestRemovalCallback(this.presenter.presenter, this.userId));
        }
    }
}
