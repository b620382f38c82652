/*
 * Handles a tap on the kickout button. It only asks the presenter to show its remove-guest dialog;
 * no guest is removed here.
 */
package app.ui;

import android.view.View;

// The kickout button: asks whether to remove the guests.
public final class KickoutClickListener implements View.OnClickListener {
    public final LiveWithViewHolder holder;
    public final GuestInvitePresenter presenter;

    public KickoutClickListener(LiveWithViewHolder holder, GuestInvitePresenter presenter) {
        this.holder = holder;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        this.presenter.showRemoveGuestDialog();
    }
}
