package app.ui;

import android.graphics.Bitmap;

import com.dalnera.common.gallery.Medium;

// A gallery thumbnail view as the thumbnail loader reaches it: whether it still shows a medium, and the thumbnail loaded or failed.
public interface MediumThumbnailCallback extends MediaBindable {
    boolean isBoundTo(Medium medium);

    void onThumbnailFailed(Medium medium);

    void onThumbnailLoaded(Medium medium, boolean gallery, boolean fillView, Bitmap bitmap);

    @Override
    default boolean matches(Medium medium) {
        return isBoundTo(medium);
    }

    @Override
    default void bind(Medium medium, boolean isPlaceholder, boolean isLowQuality, Bitmap bitmap) {
        onThumbnailLoaded(medium, isPlaceholder, isLowQuality, bitmap);
    }

    @Override
    default void unbind(Medium medium) {
    }
}
