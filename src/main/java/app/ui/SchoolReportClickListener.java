/*
 * Dialog click handler that opens a second confirmation before a school user is reported. The
 * title is formatted with the user's username. Choosing yes hands the host and user to
 * ReportConfirmClickListener, and cancel just closes the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class SchoolReportClickListener implements DialogInterface.OnClickListener {
    public final ReportHost parentFragment;
    public final User user;

    public SchoolReportClickListener(ReportHost parentFragment, User user) {
        this.parentFragment = parentFragment;
        this.user = user;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ReportHost fragment = this.parentFragment;
        User targetUser = this.user;
        // The new dialog is built on the host's context, not the one that was clicked, and tapping
        // outside it cancels it.
        DialogBuilder3 builder = new DialogBuilder3(fragment.context);
        builder.title = fragment.context.getString(R.string.school_user_report_confirm_title, targetUser.getUsername());
        builder.setBodyText(R.string.school_user_report_confirm_message).setPrimaryButton(R.string.yes, new ReportConfirmClickListener(fragment, targetUser)).setNegativeButton(R.string.cancel, null).setCanceledOnTouchOutside(true).create().show();
    }
}
