package app.ui;

import android.content.DialogInterface;

// The profile photo options closed with nothing picked: the step logs it.
public final class AvatarDialogCancelListener implements DialogInterface.OnCancelListener {
    public final PhotoOptionsClickListener listener;

    public AvatarDialogCancelListener(PhotoOptionsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AnalyticsEvents.RegisterAvatarCancelled.withStep(AvatarView3.stepTypeOf(this.listener.avatarView)).log();
    }
}
