package app.ui;

import android.content.DialogInterface;

// When the photos-of-you menu goes away, its switch stops sending changes.
public final class PhotoTagDismissListener implements DialogInterface.OnDismissListener {
    public final PhotosOfYouMenuController controller;

    public PhotoTagDismissListener(PhotosOfYouMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.controller.toggle != null) {
            this.controller.toggle.checkedChangeListener = null;
        }
    }
}
