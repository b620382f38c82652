package app.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/** Tints a drawable of its own, through the support library's wrapper. */
public class DrawableTintImpl {
    public Drawable wrap(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public void setTint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
