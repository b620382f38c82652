/*
 * Intercepts a privacy switch toggle and asks for confirmation in a dialog instead of applying the
 * change. The host's busy flag refuses further toggles while it is set. Each dialog is built once
 * per host on first use and reused, with confirm, cancel and dismiss listeners that hold the host,
 * and the confirm listener also holds the user.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class PrivacyToggleListener implements FavoritesToggleListener {
    public final User profile;
    public final PrivacyDialogHost host;

    public PrivacyToggleListener(PrivacyDialogHost host, User profile) {
        this.host = host;
        this.profile = profile;
    }

    // Always reports no change; the switch only flips after the dialog is confirmed
    @Override
    public final boolean onPrivacyChanged(boolean isPrivate) {
        // This method sets busy but never clears it; while busy is true, every toggle is refused
        // and returns false.
        if (this.host.busy == false) {

            this.host.busy = true;

            if (isPrivate) {
                PrivacyDialogHost dialogHost = this.host;
                User user = this.profile;
                // Created on first use and cached on the host, so the confirm listener keeps the
                // user that was passed at that time, even on later toggles.
                if (dialogHost.privateDialog == null) {

                    dialogHost.privateDialog = (new DialogBuilder3(dialogHost.getContext())).setTitleResource(R.string.change_to_private_change_dialog_title)
                            .setBodyText(R.string.change_to_private_change_dialog_content)
                            .setPrimaryButton(R.string.ok, new PrivateConfirmListener(dialogHost, user))
                            .setNegativeButton(R.string.cancel, new PrivateCancelListener(dialogHost))
                            .setOnCancelListener(new PrivateCancelHandler(dialogHost))
                            .create();
                }
                dialogHost.privateDialog.show();
                // Reset so the return value reports no change; in the public branch isPrivate is
                // already false.
                isPrivate = false;
            } else {

                PrivacyDialogHost dialogHost = this.host;
                User user = this.profile;
                if (dialogHost.publicDialog == null) {

                    dialogHost.publicDialog = (new DialogBuilder3(dialogHost.getContext())).setTitleResource(R.string.public_privacy_change_dialog_title)
                            .setBodyText(R.string.public_privacy_change_dialog_content)
                            .setPrimaryButton(R.string.ok, new PublicPrivacyConfirmListener(dialogHost, user))
                            .setNegativeButton(R.string.cancel, new PublicPrivacyCancelListener(dialogHost))
                            .setOnCancelListener(new PublicPrivacyCancelHandler(dialogHost))
                            .create();
                }
                dialogHost.publicDialog.show();
            }
        } else {

            isPrivate = false;
        }

        return isPrivate;
    }
}
