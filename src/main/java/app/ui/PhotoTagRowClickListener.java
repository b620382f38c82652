package app.ui;

import android.view.View;

// A tap anywhere on the show-on-profile row flips its switch.
public final class PhotoTagRowClickListener implements View.OnClickListener {
    public final PhotosOfYouMenuController controller;

    public PhotoTagRowClickListener(PhotosOfYouMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.toggle.toggle();
    }
}
