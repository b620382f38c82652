/*
 * Bound to one story item and its position; the positive button hands them to the presenter to
 * open that story's deep link, and makes no dismiss call of its own.
 */
package app.ui;

import android.content.DialogInterface;

// The linked-app story's explanation dialog: Open follows the story's link there.
public final class FacebookDialogPositiveListener implements DialogInterface.OnClickListener {
    private final NewsFeedStoryPresenter presenter;
    private final HideableItem item;
    private final int position;

    public FacebookDialogPositiveListener(NewsFeedStoryPresenter presenter, HideableItem item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NewsFeedStoryPresenter.openFacebookDeeplink(this.presenter, this.item, this.position);
    }
}
