package app.ui;

import android.content.DialogInterface;

// The two-factor switch's dialog. Turn off confirmed: two-factor authentication is turned off.
public final class DisableTwoFactorListener implements DialogInterface.OnClickListener {
    private final TwoFactorFragment fragment;

    public DisableTwoFactorListener(TwoFactorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.save(false);
    }
}
