/*
 * On "show posts", reopens the guarded screen's gate, logs show_posts and dismisses the advisory.
 */
package app.ui;

import android.content.DialogInterface;

// "Show posts": the guarded screen's gate opens and its content shows.
public final class AdvisoryShowPostsListener implements DialogInterface.OnClickListener {
    private final ContentAdvisoryDialog advisory;
    private final String advisable;
    private final AdvisoryEventLogger logger;

    public AdvisoryShowPostsListener(ContentAdvisoryDialog advisory, String advisable, AdvisoryEventLogger logger) {
        this.advisory = advisory;
        this.advisable = advisable;
        this.logger = logger;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The gate opens before the dialog goes, so the screen is already enabled when it is
        // uncovered.
        this.logger.host.state.enabled = true;
        this.logger.log("show_posts");
        // Dismisses through the advisory's own dialog rather than the one passed in.
        this.advisory.dialog.dismiss();
    }
}
