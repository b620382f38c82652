package app.ui;

import android.widget.PopupWindow;

// The answer to a live-with sheet: when the sheet closes, a request to join the live is accepted if the user confirmed,
// else declined; an expiry of the broadcast's invitation reaches it as an event.
public class InvitationCallback implements EventListener, PopupWindow.OnDismissListener {
    public final String broadcastId;
    public final CancelSheetHolder sheet;
    public final JoinRequestTask task;

    public InvitationCallback(String broadcastId) {
        this.broadcastId = broadcastId;
        this.sheet = null;
        this.task = null;
    }

    public InvitationCallback(CancelSheetHolder sheet, JoinRequestTask task) {
        this.broadcastId = null;
        this.sheet = sheet;
        this.task = task;
    }

    @Override
    public final void onEvent(Event event) {
        ExpiryEvent expiry = (ExpiryEvent) event;
        if (this.broadcastId == null || this.broadcastId.equals(expiry.broadcastId)) {
            onEvent(expiry);
        }
    }

    public void onEvent(ExpiryEvent expiryEvent) {
    }

    @Override
    public void onDismiss() {
        if (this.task != null) {
            this.task.finish(this.sheet.cancelSheet.mActionTaken);
        }
    }
}
