package app.ui;

// A school member reported: the directory says so.
public final class ReportSuccessCallback implements Runnable {
    public final SchoolReportCallback callback;

    public ReportSuccessCallback(SchoolReportCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastHelper.show(this.callback.parentFragment.context, this.callback.parentFragment.context.getString(info.greensoft.igplus.R.string.school_user_reported, this.callback.user.getUsername()));
    }
}
