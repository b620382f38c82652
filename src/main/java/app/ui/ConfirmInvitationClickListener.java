package app.ui;

import android.view.View;

// Confirming a live-with invitation records the choice and closes the sheet; its dismiss listener acts on it.
public final class ConfirmInvitationClickListener implements View.OnClickListener {
    public final LiveWithInvitationPopup popup;

    public ConfirmInvitationClickListener(LiveWithInvitationPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.mActionTaken = true;
        this.popup.popup.dismiss();
    }
}
