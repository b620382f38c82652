package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

// The archive opt-out notice's settings button closes it and opens the account's options (UserOptionsFragment, by name: it
// comes into the build with the settings part), where archiving is set.
public final class ArchiveDialogSettingsListener implements DialogInterface.OnClickListener {
    public final ArchiveOptOutDialog dialog;
    public final UserSession userSession;

    public ArchiveDialogSettingsListener(ArchiveOptOutDialog dialog, UserSession userSession) {
        this.dialog = dialog;
        this.userSession = userSession;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dialog.dismiss();
        new ModalLauncher(ModalActivity.class, "app.ui.UserOptionsFragment", new Bundle(), this.dialog.activity, this.userSession.userId).launch(this.dialog.activity);
    }
}
