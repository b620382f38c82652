/*
 * Shows an error dialog after a failed find-friends request, offering either a retry or a skip.
 * The skip button is handled by a SkipFriendsDialogClickListener that is given this controller.
 */
package app.ui;

import android.content.DialogInterface;

// When the find-friends step's request fails: a dialog that tries again or skips the step.
public final class RequestFailedDialogController {
    public final FindFriendsFragment fragment;

    public RequestFailedDialogController(FindFriendsFragment fragment) {
        this.fragment = fragment;
    }

    public final void show() {
        new DialogBuilder(this.fragment.getActivity()).setMessage(info.greensoft.igplus.R.string.request_error)
                .setPositiveButton(info.greensoft.igplus.R.string.try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before onRetry runs, so it is gone before the
                        // retry begins, and a second failure can show a fresh dialog.
                        dialog.dismiss();
                        fragment.onRetry();
                    }
                })
                .setNegativeButton(info.greensoft.igplus.R.string.skip_text, new SkipFriendsDialogClickListener(this))
                .create().show();
    }
}
