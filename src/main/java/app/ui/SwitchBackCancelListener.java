/*
 * Handles the dialog's negative button: it logs the cancel event, then closes the dialog without
 * changing anything on the options it holds.
 */
package app.ui;

import android.content.DialogInterface;

// Not confirmed: the account stays a business one.
public final class SwitchBackCancelListener implements DialogInterface.OnClickListener {
    public final BusinessProfileOptions options;

    public SwitchBackCancelListener(BusinessProfileOptions options) {
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsEventLogger.log("switch_to_personal_account_cancelled");
        dialog.dismiss();
    }
}
