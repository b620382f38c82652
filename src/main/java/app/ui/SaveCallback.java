package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the capture, as it will be shared, to the device's pictures off the main thread and shows it in the gallery;
 * the result is reported on the main thread (SaveResultRunnable).
 */
public final class SaveCallback implements Runnable {
    public final SaveSession session;
    private final Bitmap image;

    public SaveCallback(SaveSession session, Bitmap image) {
        this.session = session;
        this.image = image;
    }

    @Override
    public void run() {
        Context context = this.session.saveContext.context;
        File file = new File(FileNamer.create(context, System.currentTimeMillis(), "jpg", true));
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved = this.image != null && this.image.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            saved = false;
        }
        if (saved) {
            MediaStoreHelper.scanFile(context, file);
        } else {
            file.delete();
        }
        new Handler(Looper.getMainLooper()).post(new SaveResultRunnable(this, saved, saved ? file.getAbsolutePath() : null));
    }
}
