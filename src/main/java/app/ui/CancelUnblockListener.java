package app.ui;

import android.content.DialogInterface;

import com.dalnera.user.follow.BlockButton;

// "Unblock" cancelled: the button, left blocked, can be used again.
public final class CancelUnblockListener implements DialogInterface.OnClickListener {
    private final BlockButton button;

    public CancelUnblockListener(BlockButton button) {
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.button.setEnabled(true);
    }
}
