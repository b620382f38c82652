package app.ui;

import android.graphics.Bitmap;

import com.dalnera.common.gallery.Medium;

// A gallery thumbnail view as the thumbnail loader reaches it: whether it still shows a medium, and the thumbnail loaded or failed.
public interface MediumThumbnailCallback extends MediaBindable {
    // Its views name these members one of two ways; each pair hands on to the other, and a view writes one of them.
    default boolean isBoundTo(Medium medium) {
        return isSameMedium(medium);
    }

    default boolean isSameMedium(Medium medium) {
        return isBoundTo(medium);
    }

    default void onThumbnailFailed(Medium medium) {
        unbindThumbnail(medium);
    }

    default void unbindThumbnail(Medium medium) {
    }

    default void onThumbnailLoaded(Medium medium, boolean gallery, boolean fillView, Bitmap bitmap) {
        bindThumbnail(medium, gallery, fillView, bitmap);
    }

    default void bindThumbnail(Medium medium, boolean gallery, boolean fillView, Bitmap bitmap) {
        onThumbnailLoaded(medium, gallery, fillView, bitmap);
    }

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
        onThumbnailFailed(medium);
    }
}
