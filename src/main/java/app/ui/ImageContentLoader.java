package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Reads a picture the keyboard gave the story's text field, off the main thread, and hands it to ImageImportRunnable
// on the main thread to become a sticker (null when it can't be read).
public final class ImageContentLoader implements Runnable {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    public final ComposeController host;
    public final Uri contentUri;

    public ImageContentLoader(ComposeController host, Uri contentUri) {
        this.host = host;
        this.contentUri = contentUri;
    }

    public void start() {
        WORKER.execute(this);
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try (InputStream in = this.host.context.getContentResolver().openInputStream(this.contentUri)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            bitmap = null;
        }
        new Handler(Looper.getMainLooper()).post(new ImageImportRunnable(this, bitmap));
    }
}
