package app.ui;

import android.content.DialogInterface;

/** Confirming the one-time close friends notice: it is not shown again, and the add request goes out. */
public final class ConfirmCallback implements DialogInterface.OnClickListener {
    private final CloseFriendsToggle toggle;

    public ConfirmCallback(CloseFriendsToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CloseFriendsContext.setConfirmed(this.toggle.source);
        CloseFriendsToggle.requestAdd(this.toggle);
    }
}
