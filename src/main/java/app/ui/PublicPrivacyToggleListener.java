/*
 * Toggle handler on the user options screen that asks for confirmation before changing account
 * privacy. It uses the fragment's isUpdating flag as a guard, sets it, and then shows one of two
 * dialogs: the make-public dialog when the new state is off and the make-private dialog when it is
 * on. Each dialog's confirm, cancel and dismiss listeners receive the fragment, and the confirm
 * listeners also receive the user.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class PublicPrivacyToggleListener implements FavoritesToggleListener {
    public final User callback;
    public final UserOptionsFragment fragment;

    public PublicPrivacyToggleListener(UserOptionsFragment userOptionsFragment, User user) {
        this.fragment = userOptionsFragment;
        this.callback = user;
    }

    @Override
    public final boolean onToggle(boolean z) {
        // A toggle that arrives while a change is already in progress is rejected without showing
        // a dialog.
        if (this.fragment.isUpdating) {
            return false;
        }
        this.fragment.isUpdating = true;
        if (!z) {
            UserOptionsFragment userOptionsFragment = this.fragment;
            User user = this.callback;
            new DialogBuilder3(userOptionsFragment.getContext()).setTitleResource(R.string.public_privacy_change_dialog_title)
                    .setBodyText(R.string.public_privacy_change_dialog_content)
                    .setPrimaryButton(R.string.ok, new MakePublicConfirmListener(userOptionsFragment, user))
                    .setNegativeButton(R.string.cancel, new MakePublicCancelListener(userOptionsFragment))
                    .setOnCancelListener(new MakePublicDismissListener(userOptionsFragment)).create().show();
            return z;
        }
        UserOptionsFragment userOptionsFragment2 = this.fragment;
        User user2 = this.callback;
        new DialogBuilder3(userOptionsFragment2.getContext()).setTitleResource(R.string.change_to_private_change_dialog_title)
                .setBodyText(R.string.change_to_private_change_dialog_content)
                .setPrimaryButton(R.string.ok, new MakePrivateConfirmListener(userOptionsFragment2, user2))
                .setNegativeButton(R.string.cancel, new MakePrivateCancelListener(userOptionsFragment2))
                .setOnCancelListener(new MakePrivateDismissListener(userOptionsFragment2)).create().show();
        return false;
    }
}
