/*
 * Logs an impression each time the advisory dialog is shown.
 */
package app.ui;

import android.content.DialogInterface;

// The advisory shown.
public final class AdvisoryShowListener implements DialogInterface.OnShowListener {
    private final ContentAdvisoryDialog advisory;
    private final AdvisoryEventLogger logger;

    public AdvisoryShowListener(ContentAdvisoryDialog advisory, AdvisoryEventLogger logger) {
        this.advisory = advisory;
        this.logger = logger;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The logger prefixes the action, so this posts content_advisory_impression.
        this.logger.log("impression");
    }
}
