package app.ui;

import android.content.DialogInterface;
import android.view.View;

/** Closes the screen that a done button belongs to (edit profile's once its profile is saved). */
public final class DoneClickListener implements ClickListener, DialogInterface.OnClickListener {
    public final Object[] hosts;

    public DoneClickListener(Object... hosts) {
        this.hosts = hosts;
    }

    @Override
    public void onClick(View view) {
        // The share sheet's done button closes the sheet, which sends to the recipients picked.
        if (this.hosts.length > 0 && this.hosts[0] instanceof DirectShareSheetFragment) {
            ((DirectShareSheetFragment) this.hosts[0]).showDialog();
            return;
        }
        // Edit profile's done button saves the profile; the screen closes once it is saved.
        if (this.hosts.length > 0 && this.hosts[0] instanceof EditProfileFragment) {
            EditProfileFragment editProfile = (EditProfileFragment) this.hosts[0];
            EditProfileFragment.saveFormToProfile(editProfile);
            ApiRequest request = EditProfileRequests.editProfile(editProfile.session, editProfile.profileInfo);
            request.callback = new EditProfileSaveCallback(editProfile);
            editProfile.schedule(request);
            return;
        }
        ContextHelper.pressBack(this.hosts.length > 0 ? this.hosts[0] : null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ContextHelper.pressBack(this.hosts.length > 0 ? this.hosts[0] : null);
    }
}
