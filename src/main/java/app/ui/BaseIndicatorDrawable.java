package app.ui;

import android.graphics.drawable.Drawable;

/** A loading indicator drawable: it spins while running, fills with progress and winds down on finish. */
public abstract class BaseIndicatorDrawable extends Drawable {
    public abstract int getRadius();

    public abstract void setSize(int size);

    public abstract void finish();

    public abstract void setRunning(boolean running);

    public abstract void setProgress(float progress);
}
