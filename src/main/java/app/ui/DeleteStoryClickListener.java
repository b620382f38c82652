/*
 * Holds the presenter, the item and the item's list position from when the dialog was built, and
 * on the button passes all three to NewsFeedStoryPresenter.hideStory, which does the hiding.
 */
package app.ui;

import android.content.DialogInterface;

// The hide confirmation's Delete: the story is hidden and the backend told.
public final class DeleteStoryClickListener implements DialogInterface.OnClickListener {
    private final NewsFeedStoryPresenter host;
    private final HideableItem item;
    private final int position;

    public DeleteStoryClickListener(NewsFeedStoryPresenter host, HideableItem item, int position) {
        this.host = host;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NewsFeedStoryPresenter.hideStory(this.host, this.item, this.position);
    }
}
