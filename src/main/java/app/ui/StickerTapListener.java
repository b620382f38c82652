package app.ui;

import android.graphics.drawable.Drawable;

/** Taps on the story editor's placed stickers: a sticker of several styles (its "Tap for more") turns to the next. */
public final class StickerTapListener implements InteractiveDrawableListener {
    @Override
    public void onSingleTap(int index, Drawable drawable) {
        if (drawable instanceof CyclingDrawable) {
            ((CyclingDrawable) drawable).advance();
        }
    }

    @Override
    public void onImageRemoved(int index, Drawable drawable, boolean wasAnimated) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onImageLoaded(int index, Drawable drawable) {
    }

    @Override
    public void onImageDetached(int index, Drawable drawable) {
    }

    @Override
    public void onImageAttached(int index, Drawable drawable) {
    }

    @Override
    public void onImageProgress(Drawable drawable, float progress) {
    }

    @Override
    public void onOverlayAnimated(Drawable drawable, float startX, float endX) {
    }
}
