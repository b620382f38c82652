package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

// The gallery's storage permission banner link: asks for the permission again, or opens the app's settings once it may no longer be asked.
public final class RationaleClickListener implements View.OnClickListener {
    public final GalleryPickerController controller;

    public RationaleClickListener(GalleryPickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (this.controller.permissionDeniedForever) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.controller.activity.getPackageName(), null));
            this.controller.activity.startActivity(intent);
        } else {
            GalleryPickerController.requestStoragePermission(this.controller);
        }
    }
}
