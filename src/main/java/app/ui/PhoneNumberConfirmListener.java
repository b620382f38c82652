package app.ui;

import android.content.DialogInterface;

// The two-factor switch's dialog. Add a phone number: edit profile opens, where the phone number is, and the switch waits off.
public final class PhoneNumberConfirmListener implements DialogInterface.OnClickListener {
    private final TwoFactorFragment fragment;

    public PhoneNumberConfirmListener(TwoFactorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.showSwitch();
        SettingsLinks.openScreen(this.fragment.getActivity(), this.fragment.userSession, "app.ui.EditProfileFragment");
    }
}
