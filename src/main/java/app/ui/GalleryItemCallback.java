package app.ui;

import android.graphics.Bitmap;

import com.dalnera.common.gallery.Medium;

// Told when a gallery grid cell is tapped, with its shown thumbnail, or long pressed; implementers name the tap in their own ways, and it runs every name.
public interface GalleryItemCallback {
    default void onMediumClicked(Medium medium, Bitmap bitmap) {
        onMediumPreviewLoaded(medium, bitmap);
    }

    default void onMediumPreviewLoaded(Medium medium, Bitmap bitmap) {
    }

    default void onItemLongPressed(Medium medium, int position) {
    }

    // The grid turned multi-select on or off.
    default void onSelectionModeChanged() {
    }
}
