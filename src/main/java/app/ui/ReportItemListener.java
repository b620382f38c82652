package app.ui;

import android.content.DialogInterface;

// The related business report dialog's items: the first reports the business, the second cancels.
public final class ReportItemListener implements DialogInterface.OnClickListener {
    public final ReportListener listener;

    public ReportItemListener(ReportListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.listener.onBusinessReported();
        }
    }
}
