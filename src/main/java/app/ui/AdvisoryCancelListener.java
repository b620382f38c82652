/*
 * Reports a tap on the advisory's cancel button to the advisory event logger.
 */
package app.ui;

import android.content.DialogInterface;

// "Cancel": the advisory goes and the guarded screen stays closed.
public final class AdvisoryCancelListener implements DialogInterface.OnClickListener {
    private final ContentAdvisoryDialog advisory;
    private final AdvisoryEventLogger logger;

    public AdvisoryCancelListener(ContentAdvisoryDialog advisory, AdvisoryEventLogger logger) {
        this.advisory = advisory;
        this.logger = logger;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The logger prefixes the action, so this posts content_advisory_cancel.
        this.logger.log("cancel");
    }
}
