package app.ui;

import android.graphics.SurfaceTexture;

// The surface a scrub preview plays on, with its size.
public final class PreviewOptions {
    public final SurfaceTexture surface;
    public final int width;
    public final int height;

    public PreviewOptions(SurfaceTexture surface, int width, int height) {
        this.surface = surface;
        this.width = width;
        this.height = height;
    }
}
