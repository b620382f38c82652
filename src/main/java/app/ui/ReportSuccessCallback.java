package app.ui;

import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

// Once the report is in: the notice that thanks the reporter by the reported member's name (SchoolDirectoryUserReportTombstoneFragment).
public final class ReportSuccessCallback implements Runnable {
    public final SchoolReportCallback callback;

    public ReportSuccessCallback(SchoolReportCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ReportHost host = this.callback.parentFragment;
        Bundle arguments = new Bundle();
        arguments.putString("SchoolDirectoryUserReportTombstoneFragment.reportee_user_name", this.callback.user.getUsername());
        new ModalLauncher(ModalActivity.class, "app.ui.SchoolDirectoryUserReportTombstoneFragment", arguments, host.context, host.session.userId).launch();
    }
}
