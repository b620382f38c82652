package app.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Off the main thread: crops and mirrors the captured photo as asked, saves it as a JPEG and hands it to the quick capture screen.
public final class PhotoProcessingTask implements Runnable {
    public final CameraViewController controller;
    public final Bitmap bitmap;
    public final Rect cropRect;
    public final boolean mirror;
    public final Effect effect;
    public final Object filter;
    public final boolean deliver;
    public final String facing;

    public PhotoProcessingTask(CameraViewController controller, Bitmap bitmap, Rect cropRect, boolean mirror, Effect effect, Object filter, boolean deliver, String facing) {
        this.controller = controller;
        this.bitmap = bitmap;
        this.cropRect = cropRect;
        this.mirror = mirror;
        this.effect = effect;
        this.filter = filter;
        this.deliver = deliver;
        this.facing = facing;
    }

    @Override
    public void run() {
        Bitmap photo = this.bitmap;
        if (this.cropRect != null) {
            photo = Bitmap.createBitmap(photo, this.cropRect.left, this.cropRect.top, this.cropRect.width(), this.cropRect.height());
        }
        if (this.mirror) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.preScale(-1.0f, 1.0f);
            photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, false);
        }
        File file = new File(this.controller.activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            SoftErrorReporter.report("ig_camera", "photo save failed: " + e.getMessage());
            return;
        }
        long now = System.currentTimeMillis();
        final QuestionResponse media = new QuestionResponse(photo.getWidth(), photo.getHeight(), 0, this.facing, this.mirror, file, false, now, now, false);
        if (this.effect != null) {
            media.hasEffectInfo = true;
            media.effect = this.effect;
        }
        if (this.deliver) {
            this.controller.mainHandler.post(new MediaDeliveryRunnable(this.controller.quickCaptureController, media));
        }
    }
}
