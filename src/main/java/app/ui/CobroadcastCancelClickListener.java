package app.ui;

import android.view.View;

// The auto-accept sheet's cancel button: the invitation is cancelled and the sheet closes.
public final class CobroadcastCancelClickListener implements View.OnClickListener {
    public final LiveWithAutoAcceptPopup popup;

    public CobroadcastCancelClickListener(LiveWithAutoAcceptPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.mDestroyed = true;
        this.popup.mRootPopup.dismiss();
    }
}
