package app.ui;

import android.graphics.Bitmap;

import com.dalnera.common.gallery.Medium;

// A view that shows a gallery medium's thumbnail once the loader has it.
public interface MediaBindable {
    boolean matches(Medium medium);

    void bind(Medium medium, boolean isPlaceholder, boolean isLowQuality, Bitmap bitmap);

    void unbind(Medium medium);
}
