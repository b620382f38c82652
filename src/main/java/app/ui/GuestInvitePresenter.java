/*
 * Acts on a broadcast's guests through its broadcast listener. It can cancel every pending invite,
 * each with its own cancel callback, or show a removal dialog for each current guest. Both methods
 * require the live-with view holder to exist, and fail a state check otherwise.
 */
package app.ui;

import info.greensoft.igplus.R;

/**
 * Presenter for coordinating actions related to inviting guests to a live broadcast.
 */
public final class GuestInvitePresenter {
    public final BroadcastListener presenter;

    public GuestInvitePresenter(BroadcastListener presenter) {
        this.presenter = presenter;
    }

    public  void cancelAllInvites(InviteCancelCallback inviteCancelCallback) {
        Checks.checkState(presenter.liveWithViewHolder != null);
        // Iterate over a copy, since each user id is removed from the set inside the loop.
        String[] userIds = presenter.pendingInvites.toArray(new String[0]);
        for (String userId : userIds) {
            presenter.pendingInvites.remove(userId);
            // Each invite leaves the local set before its cancel request is sent. The callback
            // pairs the caller's callback with this user id, so each result can be matched to its
            // invite.
            BroadcastListener.sendInviteAction(presenter, userId, CommentAction.CANCEL_INVITE, new CancelInviteListener(this, inviteCancelCallback, userId));
        }
    }

   public  void showRemoveGuestDialog() {
        Checks.checkState(presenter.liveWithViewHolder != null);
        // One dialog is built and shown per guest, so two guests produce two dialogs.
        for (PendingInvite invite : presenter.getGuests()) {
            final LiveWithViewHolder holder = presenter.liveWithViewHolder;
            // Each guest must be in the user cache; a missing user fails the null check before any
            // dialog is built.
            final User user = Checks.checkNotNull(presenter.userCache.getUser(invite.userId));
            final String username = user.getUsername();
            final String userId = invite.userId;
            final GuestInvitePresenter presenter2 = presenter.invitePresenter;
            final String confirmMessage = holder.context.getString(R.string.live_broadcast_remove_guest_confirm, username);
            CharSequence[] options= new CharSequence[] {confirmMessage, holder.context.getString(R.string.cancel)};
            // The items are the confirm message and Cancel. The listener receives both, plus the
            // presenter and user id, to tell which item was picked and whom to remove.
            new DialogBuilder(holder.context).setItems(options, new GuestRemoveListener(holder, options, confirmMessage, presenter2, userId)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        }
    }
}
