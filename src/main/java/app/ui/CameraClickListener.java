package app.ui;

import android.view.View;

// The inline gallery's camera button: closes the gallery and asks its host for the camera.
public final class CameraClickListener implements View.OnClickListener {
    public final InlineGalleryFragment fragment;

    public CameraClickListener(InlineGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        InlineGalleryFragment.dismissGallery(this.fragment);
        this.fragment.callbacks.openCamera();
    }
}
