/*
 * Reports the outcome of one invite-cancel request to the callback, keyed by the user id given at
 * construction: success passes true and failure passes false. The response body is not read, so
 * only whether the request succeeded reaches the callback.
 */
package app.ui;

// The answer to cancelling one invite.
public final class CancelInviteListener extends RequestCallback {
    public final GuestInvitePresenter presenter;
    public final InviteCancelCallback callback;
    public final String userId;

    public CancelInviteListener(GuestInvitePresenter presenter, InviteCancelCallback callback, String userId) {
        this.presenter = presenter;
        this.callback = callback;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Object result) {
        this.callback.onInviteCancelled(this.userId, true);
    }

    @Override
    public void onFail(ApiError error) {
        this.callback.onInviteCancelled(this.userId, false);
    }
}
