/*
 * Opens the long-video viewer as a modal screen when the feed's entry-point button is tapped, for
 * the controller's session user.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalnera.igtv.feed.IGTVFeedController;
import com.dalnera.modal.ModalActivity;

// Opens the long-video viewer from the main feed's action bar button.
public final class IgtvButtonClickHandler implements View.OnClickListener {
    public final IGTVFeedController controller;
    public final Activity activity;

    public IgtvButtonClickHandler(IGTVFeedController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Passes an empty argument Bundle and ignores the tapped view; only the fragment key, the
        // activity and the user id reach ModalLauncher.
        new ModalLauncher(ModalActivity.class, "igtv_viewer", new Bundle(), this.activity, this.controller.userSession.userId).launch(this.activity);
    }
}
