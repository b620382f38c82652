/*
 * On a click, asks the held fragment's root activity to open the camera, with the feed camera
 * button named as the source.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

// Opens the story camera from the home feed's action bar.
public final class CameraClickHandler implements View.OnClickListener {
    public final BaseFragment fragment;

    public CameraClickHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity root = fragment.getRootActivity();
        // If the root activity is null or not a ComposerSession, the click does nothing.
        if (root instanceof ComposerSession) {
            ((ComposerSession) root).openCamera(null, true, "feed_camera_button", null, null);
        }
    }
}
