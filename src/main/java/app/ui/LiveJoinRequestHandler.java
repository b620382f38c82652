/*
 * Reacts to live comment events for a co-broadcast controller. Only SendJoinRequest comments that
 * arrive while the owner's broadcast is live open an invitation sheet to confirm a join request.
 * The timeout and message callbacks do nothing.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class LiveJoinRequestHandler implements HostListener {
    public final LiveCobroadcastController owner;

    public LiveJoinRequestHandler(LiveCobroadcastController liveCobroadcastController) {
        this.owner = liveCobroadcastController;
    }

    @Override
    public final void handleEvent(LiveCommentEvent comment) {
        // Any other comment type, or a broadcast that is no longer live, is ignored.
        if (comment.getType() == CommentType.SendJoinRequest && LiveCobroadcastController.isLiveActive(this.owner)) {
            String privacyDescription;
            LiveCobroadcastController liveCobroadcastController = this.owner;
            // The cast is safe because the type check above only lets SendJoinRequest comments
            // through.
            JoinRequestComment joinRequestComment = (JoinRequestComment) comment;
            RequestLogger requestLogger = new RequestLogger(liveCobroadcastController.fragment.getContext(), liveCobroadcastController.fragment);
            requestLogger.userId = liveCobroadcastController.broadcast.requester.getId();
            requestLogger.broadcastId = liveCobroadcastController.broadcast.broadcastId;
            requestLogger.viewerCount = liveCobroadcastController.broadcast.viewerCount;
            // The popup holder is created on the first request and reused for later ones.
            if (liveCobroadcastController.cobroadcastPopup == null) {
                liveCobroadcastController.cobroadcastPopup = new CancelSheetHolder(liveCobroadcastController.fragment.getContext());
            }
            CancelSheetHolder cancelSheetHolder = liveCobroadcastController.cobroadcastPopup;
            View view = liveCobroadcastController.hostFragment.layoutView;
            User currentUser = liveCobroadcastController.session.getUser();
            User requester = liveCobroadcastController.broadcast.requester;
            JoinRequestTask joinRequestTask = new JoinRequestTask(liveCobroadcastController, joinRequestComment, requestLogger);
            LiveWithInvitationPopup liveWithInvitationPopup = cancelSheetHolder.cancelSheet;
            // The private-accounts text is used only when both the current user and the requester
            // are private; any other mix gets the general text.
            if (currentUser.privacyStatus == PrivacyStatus.PrivacyStatusPrivate && requester.privacyStatus == PrivacyStatus.PrivacyStatusPrivate) {
                privacyDescription = cancelSheetHolder.context.getString(R.string.live_join_cobroadcast_invitation_privacy_description_for_private_accounts);
            } else {
                privacyDescription = cancelSheetHolder.context.getString(R.string.live_join_cobroadcast_invitation_privacy_description);
            }
            liveWithInvitationPopup.attributionMessage.setText(cancelSheetHolder.context.getString(R.string.live_with_request_to_join_sheet_title, new Object[]{requester.getDisplayName()}));
            liveWithInvitationPopup.privacyDescription.setText(privacyDescription);
            liveWithInvitationPopup.confirmButton.setText(cancelSheetHolder.context.getString(R.string.live_with_confirm_request_to_join_button));
            liveWithInvitationPopup.show(view, currentUser, requester, new InvitationCallback(cancelSheetHolder, joinRequestTask));
            // The opened event is logged after show is called, using the logger that already
            // carries the requester, broadcast id and viewer count.
            RequestLogger.event(requestLogger, RequestEvent.REQUEST_SHEET_OPENED).send();
        }
    }

    @Override
    public final void onTimeout() {
    }

    @Override
    public final void onMessage(String message) {
    }
}
