/*
 * Prepares one invitation popup with a cancel label. On each bindInviteSheet call it rewrites the
 * popup's texts for the invited user and shows it anchored to a view.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public final class InviteSheet {
    private final Context context;
    public final LiveWithInvitationPopup sheet;

    public InviteSheet(Context context) {
        this.context = context;
        LiveWithInvitationPopup popup = new LiveWithInvitationPopup(context);
        String cancelText = this.context.getString(R.string.cancel);
        popup.cancelButton.setText(cancelText);
        this.sheet = popup;
    }

    public final void bindInviteSheet(View anchorView, User broadcaster, User invitedUser, InviteCallback inviteCallback, boolean isAccepted) {
        // isAccepted picks the join-request message instead of the plain invite message. Both are
        // formatted with the invited user's username, as are the description and the confirm
        // label.
        int message_id = isAccepted ? R.string.live_cobroadcast_view_join_request_message :
                R.string.live_cobroadcast_invite_sheet_message;
        LiveWithInvitationPopup popup = this.sheet;
        popup.attributionMessage.setText(this.context.getString(message_id, invitedUser.getUsername()));
        popup.privacyDescription.setText(this.context.getString(R.string.live_cobroadcast_invite_sheet_description,
                invitedUser.getUsername()));
        popup.confirmButton.setText(
                this.context.getString(R.string.live_broadcast_invite_option, invitedUser.getUsername()));
        // The caller's callback is wrapped together with this sheet before it is handed to the
        // popup.
        popup.show(anchorView, broadcaster, invitedUser, new InviteCallbackAdapter(this, inviteCallback));
    }
}
