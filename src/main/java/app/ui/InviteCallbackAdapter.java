package app.ui;

import android.widget.PopupWindow;

// When the invite sheet closes, tells the caller whether the host confirmed the invite.
public final class InviteCallbackAdapter implements PopupWindow.OnDismissListener {
    public final InviteSheet sheet;
    public final InviteCallback callback;

    public InviteCallbackAdapter(InviteSheet sheet, InviteCallback callback) {
        this.sheet = sheet;
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        if (this.sheet.sheet.mActionTaken) {
            this.callback.onInviteConfirmed();
        } else {
            this.callback.onInviteCancelled();
        }
    }
}
