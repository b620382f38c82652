/*
 * Opens the IGTV viewer as a modal screen for the banner's item, passing the media id in the
 * arguments and the controller's user id to the launcher.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

import com.dalnera.igtv.feed.IGTVFeedController;
import com.dalnera.igtv.viewer.IGTVViewerFragment;

// Opens the IGTV viewer on the feed item that the action bar's banner shows.
public final class BannerListener {
    public final IGTVFeedController controller;
    public final Activity activity;

    public BannerListener(IGTVFeedController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    public final void onBannerTap(FeedItem item) {
        Bundle arguments = new Bundle();
        // Uses the item's own id when it carries no media.
        arguments.putString(IGTVViewerFragment.ARGUMENT_MEDIA_ID, item.media != null ? item.media.getId() : item.id);
        new ModalLauncher(ModalActivity.class, "igtv_viewer", arguments, this.activity, this.controller.userSession.userId).launch(this.activity);
    }
}
