package app.ui;

import android.content.DialogInterface;

// The two-factor switch's dialog. Turning on cancelled: the switch goes back off.
public final class CancelEnableListener implements DialogInterface.OnClickListener {
    private final TwoFactorFragment fragment;

    public CancelEnableListener(TwoFactorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.showSwitch();
    }
}
