package app.ui;

import android.content.DialogInterface;

// The two-factor switch's dialog. Turn on confirmed: two-factor authentication is turned on.
public final class EnableTwoFactorListener implements DialogInterface.OnClickListener {
    private final TwoFactorFragment fragment;

    public EnableTwoFactorListener(TwoFactorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.save(true);
    }
}
