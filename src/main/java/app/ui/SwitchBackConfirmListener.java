package app.ui;

import android.content.DialogInterface;

// Confirmed: the account is switched back to a personal one; the switch row stays off until the answer comes.
public final class SwitchBackConfirmListener implements DialogInterface.OnClickListener {
    public final BusinessProfileOptions options;

    public SwitchBackConfirmListener(BusinessProfileOptions options) {
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BusinessProfileOptions.switchDisabled = true;
        BusinessProfileOptions.convertToPersonal(this.options.screen, this.options.session);
    }
}
