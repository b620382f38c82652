/*
 * Handles the expiry of a co-broadcast invitation. It closes the invite presenter's cancel sheet
 * and the auto-accept popup, shows a red "invitation expired" toast, and then dismisses the
 * invitation. The presenter passed in is the only state it reads, and the broadcast id goes to the
 * superclass.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class CoBroadcastExpiredCallback extends InvitationCallback {
    public final InvitePresenter invitation;

    public CoBroadcastExpiredCallback(InvitePresenter invitation, String broadcastId) {
        super(broadcastId);
        this.invitation = invitation;
    }

    @Override
    public  void onEvent(ExpiryEvent expiryEvent) {
        final InvitePresenter presenter = invitation;
        CoBroadcastInvitePresenter coBroadcastInvitePresenter = presenter.invitePresenterView;
        // Each popup's touch interceptor is cleared before the popup is dismissed, and the two
        // button listeners are cleared after, so no handler stays attached to the closed views.
        coBroadcastInvitePresenter.cancelSheet.popup.setTouchInterceptor(null);
        coBroadcastInvitePresenter.cancelSheet.popup.dismiss();
        LiveWithAutoAcceptPopup liveWithAutoAcceptPopup = coBroadcastInvitePresenter.callHelper;
        liveWithAutoAcceptPopup.mRootPopup.setTouchInterceptor(null);
        liveWithAutoAcceptPopup.mRootPopup.dismiss();
        liveWithAutoAcceptPopup.mSwitchCameraButton.setOnClickListener(null);
        liveWithAutoAcceptPopup.mCancelButton.setOnClickListener(null);
        ToastBuilder builder = new ToastBuilder();
        builder.backgroundColor = ColorResolver.getColor(coBroadcastInvitePresenter.context, R.color.red_5);
        builder.message = coBroadcastInvitePresenter.context.getString(R.string.live_cobroadcast_invitation_expired);
        SnackbarItem item = builder.build();
        // The toast is posted on the instruction bus instead of being shown here; the invitation
        // is dismissed last, after all its views are closed.
        EventBus.instructionBus.post(new ToastEvent(item));
        InvitePresenter.dismissInvitation(presenter);
    }
}
