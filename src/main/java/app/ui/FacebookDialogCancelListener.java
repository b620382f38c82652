/*
 * Bound to one story item and its position at construction; on Cancel it logs the cancel event for
 * that row through the presenter, then dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;

// The linked-app story's explanation dialog: Cancel closes it, and the choice is logged.
public final class FacebookDialogCancelListener implements DialogInterface.OnClickListener {
    private final NewsFeedStoryPresenter presenter;
    private final HideableItem item;
    private final int position;

    public FacebookDialogCancelListener(NewsFeedStoryPresenter presenter, HideableItem item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item and position are the ones captured when the dialog was set up, so the log names
        // the row the dialog was opened for.
        NewsFeedStoryPresenter.logStoryEvent(this.presenter, "newsfeed_story_facebook_dialog_cancel", this.item, this.position);
        dialog.dismiss();
    }
}
