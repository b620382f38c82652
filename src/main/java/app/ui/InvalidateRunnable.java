package app.ui;

import android.graphics.drawable.Drawable;

// Redraws a drawable; posted to the main thread once a background task has changed what it draws.
public final class InvalidateRunnable implements Runnable {
    private final Drawable drawable;

    public InvalidateRunnable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void run() {
        this.drawable.invalidateSelf();
    }
}
