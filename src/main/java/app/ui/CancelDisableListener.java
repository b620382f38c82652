package app.ui;

import android.content.DialogInterface;

// The two-factor switch's dialog. Turning off cancelled: the switch goes back on.
public final class CancelDisableListener implements DialogInterface.OnClickListener {
    private final TwoFactorFragment fragment;

    public CancelDisableListener(TwoFactorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.showSwitch();
    }
}
