package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

// Opens this app's page in the system settings when the dialog button is pressed.
public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PermissionUtil.openAppSettings(this.activity);
    }
}
