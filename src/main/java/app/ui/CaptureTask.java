/*
 * Turns a captured preview bitmap into a saved photo draft. The overlay's text drawable is drawn
 * on a mutable copy, scaled from the given view size to the bitmap's size. The result is written
 * as a JPEG to the cache directory and stored in the camera controller's media state, and capture
 * then moves to review. The overlay's capturing flag is cleared on both the saved path and the
 * failed path.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
        // Canvas needs a mutable bitmap, so an immutable one is copied as ARGB_8888.
        Bitmap photo = this.bitmap.isMutable() ? this.bitmap : this.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (t.textDrawable != null && this.width > 0 && this.height > 0) {
            Canvas canvas = new Canvas(photo);
            // Width and height are the view's size. For example, a 1080x1920 bitmap taken from a
            // 540x960 view scales by 2, so text placed in view pixels lands in the same spot.
            canvas.scale(photo.getWidth() / (float) this.width, photo.getHeight() / (float) this.height);
            Rect bounds = t.textDrawable.getBounds();
            canvas.translate(t.textInstructionsContainer.getLeft(), t.textInstructionsContainer.getTop());
            t.textDrawable.setBounds(bounds);
            t.textDrawable.draw(canvas);
        }
        t.cameraController.photo = photo;
        // The photo is written out for the composer, which shows it in review from its file.
        CaptureDraft draft = new CaptureDraft();
        // The current time in milliseconds serves as both the draft id and the file name suffix.
        draft.id = String.valueOf(System.currentTimeMillis());
        draft.kind = 1;
        File file = new File(t.context.getCacheDir(), "text_capture_" + draft.id + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            draft.path = file.getAbsolutePath();
        } catch (IOException e) {
            Logger.warn("CaptureTask", "the text capture could not be saved");
            t.capturing = false;
            return;
        }
        t.cameraController.mediaState.photo = draft;
        t.capturing = false;
        t.cameraController.captureModeState.moveTo(CaptureStage.POST_CAPTURE, new CaptureOutcome(true));
    }
}
