package app.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/** An icon drawn through a wrapper of its own, so that its bounds can be set apart from the shared drawable's. */
public final class WrappedIconDrawable extends DrawableWrapper {
    public WrappedIconDrawable(Drawable icon) {
        super(icon);
    }
}
