package app.ui;

import android.view.View;

// The view a broadcast's preview is drawn in, and its size.
public final class SurfaceAttachment {
    public final View view;

    public SurfaceAttachment(View view) {
        this.view = view;
    }

    public final int getWidth() {
        return this.view.getWidth();
    }

    public final int getHeight() {
        return this.view.getHeight();
    }
}
