package app.ui;

import android.graphics.Bitmap;

// Makes a brush from its request, its texture and the drawing engine's context.
public interface RenderFactory {
    RenderEffect create(RenderRequest request, Bitmap bitmap, GlContext context);
}
