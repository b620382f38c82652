/*
 * Handles a choice in the report-problem dialog built by SettingsLinks.showReportProblemDialog.
 * The item indices follow that dialog's order: abuse or spam, send feedback, then something not
 * working.
 */
package app.ui;

import android.content.DialogInterface;
import android.net.Uri;

import info.greensoft.igplus.R;

public final class ReportProblemDialogListener implements DialogInterface.OnClickListener {
    public final BaseFragment fragment;
    public final String reportSource;
    public final UserSession userSession;

    public ReportProblemDialogListener(BaseFragment fragment, UserSession userSession, String reportSource) {
        this.fragment = fragment;
        this.userSession = userSession;
        this.reportSource = reportSource;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Index 0 logs the spam or abuse event and opens a help page for the fragment; no bug
        // report is started.
        if (which == 0) {
            SettingsEventLogger.log("spam_or_abuse_entered");
            IntentUtils.openUri(Uri.parse(UrlHelper.buildUrl("http://help.dalnera.com/372161259539444/", this.fragment.getContext())), this.fragment);
            return;
        }
        // Index 1 is feedback; index 2, or any other value, falls through to the not-working case.
        if (which == 1) {
            SettingsEventLogger.log("general_feedback_entered");
        } else {
            SettingsEventLogger.log("something_not_working_entered");
        }
        // Feedback gets the send_feedback title and the improve hint; the other case gets the
        // rageshake title and hint. The report carries the source string given when the dialog was
        // shown.
        String title = this.fragment.getString(which == 1 ? R.string.send_feedback : R.string.rageshake_title);
        String description = this.fragment.getString(which == 1 ? R.string.improve : R.string.bugreporter_rageshake_hint);
        SettingsLinks.sendBugReport(this.fragment, this.userSession, title, description, this.reportSource);
    }
}
