package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

// Draws the text sticker onto the captured preview at the screen's scale and hands the photo to the camera.
public final class CaptureTask implements Runnable {
    public final TextToCamOverlay overlay;
    public final Bitmap bitmap;
    public final int width;
    public final int height;

    public CaptureTask(TextToCamOverlay overlay, Bitmap bitmap, int width, int height) {
        this.overlay = overlay;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        TextToCamOverlay t = this.overlay;
        Bitmap photo = this.bitmap.isMutable() ? this.bitmap : this.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (t.textDrawable != null && this.width > 0 && this.height > 0) {
            Canvas canvas = new Canvas(photo);
            canvas.scale(photo.getWidth() / (float) this.width, photo.getHeight() / (float) this.height);
            Rect bounds = t.textDrawable.getBounds();
            canvas.translate(t.textInstructionsContainer.getLeft(), t.textInstructionsContainer.getTop());
            t.textDrawable.setBounds(bounds);
            t.textDrawable.draw(canvas);
        }
        t.cameraController.photo = photo;
        t.cameraController.captureModeState.value = CaptureMode2.POST_CAPTURE;
        t.capturing = false;
    }
}
