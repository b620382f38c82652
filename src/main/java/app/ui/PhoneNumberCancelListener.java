package app.ui;

import android.content.DialogInterface;

// The two-factor switch's dialog. No phone number added: the switch goes back off.
public final class PhoneNumberCancelListener implements DialogInterface.OnClickListener {
    private final TwoFactorFragment fragment;

    public PhoneNumberCancelListener(TwoFactorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.showSwitch();
    }
}
