/*
 * Closes the dialog on Cancel and does nothing else, so the story and the presenter it keeps are
 * left as they were.
 */
package app.ui;

import android.content.DialogInterface;

// The hide confirmation's Cancel: the story stays.
public final class CancelStoryClickListener implements DialogInterface.OnClickListener {
    private final NewsFeedStoryPresenter host;

    public CancelStoryClickListener(NewsFeedStoryPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
