/*
 * Positive button of the leave-conversation dialog: it posts the leave setting for the fragment's
 * thread with its session, then finishes the hosting activity.
 */
package app.ui;

import android.content.DialogInterface;

// Leaves the conversation once confirmed, and closes its details.
public final class LeaveConfirmListener implements DialogInterface.OnClickListener {
    public final DirectThreadDetailsFragment fragment;

    public LeaveConfirmListener(DirectThreadDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ThreadSettingRequest.post(this.fragment.session, this.fragment.threadId, "leave", null);
        // A detached fragment has no activity, so nothing is finished, but the leave is still
        // posted.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().finish();
        }
    }
}
