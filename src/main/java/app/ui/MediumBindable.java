package app.ui;

import android.graphics.Bitmap;

import com.dalnera.common.gallery.Medium;

/** A gallery cell that names the thumbnail loader's steps its own way: bound to a medium, bitmap loaded, load cleared. */
public interface MediumBindable extends MediaBindable {
    boolean isBoundTo(Medium medium);

    void onBitmapLoaded(Medium medium, boolean isPlaceholder, boolean isLowQuality, Bitmap bitmap);

    void onLoadCleared(Medium medium);

    @Override
    default boolean matches(Medium medium) {
        return isBoundTo(medium);
    }

    @Override
    default void bind(Medium medium, boolean isPlaceholder, boolean isLowQuality, Bitmap bitmap) {
        onBitmapLoaded(medium, isPlaceholder, isLowQuality, bitmap);
    }

    @Override
    default void unbind(Medium medium) {
        onLoadCleared(medium);
    }
}
