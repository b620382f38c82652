/*
 * Receives the result of a bitmap load for the inline gallery composer. On success it stores the
 * bitmap and rotation on the gallery view, then rotates and mirrors the preview about its center,
 * shows it, swaps the composer's gallery buttons and refreshes the send button. On failure it
 * clears the picked photo and shows a toast.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.dalnera.direct.share.ui.mediacomposer.DirectInlineGalleryView;

import info.greensoft.igplus.R;

public final class GalleryBitmapCallback implements BitmapLoadCallback {
    public final DirectInlineGalleryView galleryView;

    public GalleryBitmapCallback(DirectInlineGalleryView directInlineGalleryView) {
        this.galleryView = directInlineGalleryView;
    }

    /**
     * A null bitmap means loading failed: the gallery is reset through clearPickedPhoto and a toast is shown.
     */
    @Override
    public final void onImageLoaded(Bitmap bitmap, int i, BitmapRequest bitmapRequest) {
        if (bitmap != null) {
            DirectInlineGalleryView directInlineGalleryView = this.galleryView;
            boolean z = bitmapRequest.mirrored;
            MainThreadHelper.mark();
            directInlineGalleryView.pickedBitmap = bitmap;
            directInlineGalleryView.pickedRotation = i;
            directInlineGalleryView.pickedImageView.setImageBitmap(bitmap);
            // The pivot is set to the view's center, using integer halves, so the rotation and
            // flip act about the middle; a width of 301 gives 150.
            directInlineGalleryView.pickedImageView.setPivotX(directInlineGalleryView.pickedImageView.getWidth() / 2);
            directInlineGalleryView.pickedImageView.setPivotY(directInlineGalleryView.pickedImageView.getHeight() / 2);
            directInlineGalleryView.pickedImageView.setRotation(i);
            if (z) {
                // Mirror along the axis that stays horizontal after rotation
                if (i == 0 || i == 180) {
                    directInlineGalleryView.pickedImageView.setScaleX(-1.0f);
                    directInlineGalleryView.pickedImageView.setScaleY(1.0f);
                } else {
                    directInlineGalleryView.pickedImageView.setScaleX(1.0f);
                    directInlineGalleryView.pickedImageView.setScaleY(-1.0f);
                }
            } else {
                // Scale is reset when not mirrored because the view may keep a flip from an
                // earlier pick.
                directInlineGalleryView.pickedImageView.setScaleX(1.0f);
                directInlineGalleryView.pickedImageView.setScaleY(1.0f);
            }
            directInlineGalleryView.pickedImageView.setVisibility(View.VISIBLE);
            // The buttons are swapped and the send button refreshed only after pickedBitmap is
            // set.
            ThreadComposer.swapGalleryButtons(directInlineGalleryView.composer);
            directInlineGalleryView.composer.updateSendButton();
            return;
        }
        DirectInlineGalleryView.clearPickedPhoto(this.galleryView);
        Toast.makeText(this.galleryView.getContext(), R.string.failed_to_load_photo_toast, Toast.LENGTH_SHORT).show();
    }
}
