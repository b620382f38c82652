package app.ui;

import android.graphics.drawable.Drawable;

// Told what happens to the drawables of an interactive drawable container: taps, loads, attaching, removal and animation.
public interface InteractiveDrawableListener {
    void onSingleTap(int index, Drawable drawable);

    void onImageRemoved(int index, Drawable drawable, boolean wasAnimated);

    void onDestroy();

    void onImageLoaded(int index, Drawable drawable);

    void onImageDetached(int index, Drawable drawable);

    void onImageAttached(int index, Drawable drawable);

    void onImageProgress(Drawable drawable, float progress);

    void onOverlayAnimated(Drawable drawable, float startX, float endX);
}
