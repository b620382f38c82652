package app.ui;

import android.graphics.drawable.Drawable;

// Told what happens to the drawables of the camera's text container and its editor.
public interface ImageEventListener {
    void onDrawableSelected(int index, Drawable drawable);

    void onDrawableChanged(int index, Drawable drawable);

    void onEditorDismissed();

    void onFlingEnd();

    void onDrawableDetached(int index, Drawable drawable);

    void onDrawableLoaded(int index, Drawable drawable);

    void onDrawableScaled(Drawable drawable, float scale);

    void onDrawableRemoved(int index, Drawable drawable, boolean animated);

    void onDrawableAnimated(Drawable drawable, float startX, float endX);

    void onDestroy();
}
