package app.ui;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// The base of sticker drawables that host other drawables; a sticker says whether it takes touches.
public abstract class BaseDrawable extends Drawable implements Drawable.Callback {
    public boolean isInteractive() {
        return false;
    }

    public boolean isSelectable() {
        return true;
    }

    public Rect getOpaqueBounds() {
        return new Rect(getBounds());
    }
}
