/*
 * Handles the dialog's continue button in two steps. It stores the count handed in at construction
 * plus one under the preference key, then opens the direct item through the inbox controller with
 * its on-screen bounds and load listener.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.RectF;

/** Going on past the data-plan warning counts one more warning seen, and the row's media opens. */
public final class ZeroRatingCallback implements DialogInterface.OnClickListener {
    public final DirectInboxListener listener;
    public final ProfileSettings profileSettings;
    public final int shownCount;
    public final DirectItem item;
    public final RectF bounds;
    public final MediaLoadListener mediaLoadListener;

    public ZeroRatingCallback(DirectInboxListener listener, ProfileSettings profileSettings, int shownCount, DirectItem item, RectF bounds,
            MediaLoadListener mediaLoadListener) {
        this.listener = listener;
        this.profileSettings = profileSettings;
        this.shownCount = shownCount;
        this.item = item;
        this.bounds = bounds;
        this.mediaLoadListener = mediaLoadListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The count is not read again here. Two dialogs built with a count of 2 both store 3.
        // apply writes the preference in the background, so the open below does not wait for it.
        this.profileSettings.prefs.edit().putInt("zero_rating_direct_video_nux_count", this.shownCount + 1).apply();
        // The presenter comes from the inbox listener given at construction.
        DirectInboxController.openItemAction(this.listener.presenter, this.item, this.bounds, this.mediaLoadListener);
    }
}
