package app.ui;

import android.view.View;

// The dismiss button of the reported-business row: tells the callback.
public final class ReportedBusinessListener implements View.OnClickListener {
    public final ReportedBusinessCallback callback;

    public ReportedBusinessListener(ReportedBusinessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.callback.onReportedBusinessDismissed();
    }
}
