/*
 * Hides the waiting banner before the presenter is asked to cancel every invite, so the banner
 * goes away whatever the outcome. The callback ignores each invite's result, so a failed
 * cancellation is not reported anywhere from here.
 */
package app.ui;

import android.view.View;

// The waiting banner's cancel: withdraws the host's invites.
public final class CancelInvitesClickListener implements View.OnClickListener {
    public final LiveWithViewHolder holder;
    public final GuestInvitePresenter presenter;

    public CancelInvitesClickListener(LiveWithViewHolder holder, GuestInvitePresenter presenter) {
        this.holder = holder;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        this.holder.hideWaiting();
        this.presenter.cancelAllInvites(new InviteCancelCallback() {
            @Override
            public void onInviteCancelled(String userId, boolean success) {
            }
        });
    }
}
