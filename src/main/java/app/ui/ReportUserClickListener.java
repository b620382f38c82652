/*
 * Opens a report menu for one user in a school list. It logs the overflow tap with the user's id,
 * then shows a dialog with the user's picture, their subtitle and a single report button.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class ReportUserClickListener implements View.OnClickListener {
    public final ReportHost listener;
    public final User user;

    public ReportUserClickListener(ReportHost reportHost, User user) {

        this.listener = reportHost;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        int i = TraceProvider.startViewTracing(this, 130839267);
        ReportHost reportHost = this.listener;
        User user = this.user;
        // The host supplies both the log context and the Context used to build the dialog and
        // resolve its strings.
        SchoolLogger.logEvent("ig_school_school_surface_tap_overflow", reportHost.logContext).put("user_id", user.getId()).send();
        // Reporting is handed to the report button's listener, and a tap outside closes the dialog
        // with no action.
        new DialogBuilder3(reportHost.context).setCircularImageUrl(user.getProfilePicUrl()).setBodyText(user.getSubtitle()).setPrimaryButton(reportHost.context.getString(R.string.school_user_report_button_text), new SchoolReportClickListener(reportHost, user)).setCanceledOnTouchOutside(true).create().show();
        TraceProvider.stopViewTracing(this, -780595867, i);
    }
}
