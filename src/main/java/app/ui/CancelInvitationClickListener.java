package app.ui;

import android.view.View;

// Declining a live-with invitation closes the sheet with no choice recorded.
public final class CancelInvitationClickListener implements View.OnClickListener {
    public final LiveWithInvitationPopup popup;

    public CancelInvitationClickListener(LiveWithInvitationPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.mActionTaken = false;
        this.popup.popup.dismiss();
    }
}
