package app.ui;

import android.content.DialogInterface;

// The advisory cancelled by the back key: the guarded screen stays closed.
public final class AdvisoryDismissListener implements DialogInterface.OnCancelListener {
    private final ContentAdvisoryDialog advisory;
    private final AdvisoryEventLogger logger;

    public AdvisoryDismissListener(ContentAdvisoryDialog advisory, AdvisoryEventLogger logger) {
        this.advisory = advisory;
        this.logger = logger;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.logger.log("dismiss");
    }
}
