package app.ui;

import android.view.View;

// The report a problem row asks what kind of problem.
public final class ReportProblemClickListener implements View.OnClickListener {
    public final HelpSection options;

    public ReportProblemClickListener(HelpSection options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.showReportProblemDialog(this.options.fragment, this.options.session, this.options.fragment.getModuleName());
    }
}
