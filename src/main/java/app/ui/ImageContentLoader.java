package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.droidsonroids.gif.GifDecoder;

// Reads a picture the keyboard gave the story's text field, off the main thread, and hands it to ImageImportRunnable
// on the main thread to become a sticker (null when it can't be read). A GIF is copied into a file of the cache instead
// and handed with its decoder to its callback (GifContentHandler).
public final class ImageContentLoader implements Runnable {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    public final ComposeController host;
    public final Uri contentUri;
    private final GifImportCallback gifCallback;

    public ImageContentLoader(ComposeController host, Uri contentUri, GifImportCallback gifCallback) {
        this.host = host;
        this.contentUri = contentUri;
        this.gifCallback = gifCallback;
    }

    public void start() {
        WORKER.execute(this);
    }

    @Override
    public void run() {
        if (this.gifCallback != null) {
            importGif();
            return;
        }
        Bitmap bitmap = null;
        try (InputStream in = this.host.context.getContentResolver().openInputStream(this.contentUri)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            bitmap = null;
        }
        new Handler(Looper.getMainLooper()).post(new ImageImportRunnable(this, bitmap));
    }

    private void importGif() {
        Handler main = new Handler(Looper.getMainLooper());
        String path = new File(this.host.context.getCacheDir(), "keyboard_content_" + Integer.toHexString(this.contentUri.hashCode()) + ".gif").getPath();
        try (InputStream in = this.host.context.getContentResolver().openInputStream(this.contentUri)) {
            FileUtils.copy(in, new File(path));
        } catch (IOException | RuntimeException e) {
            main.post(() -> this.gifCallback.onGifFailed(path));
            return;
        }
        try {
            GifDecoder decoder = new GifDecoder(path);
            main.post(() -> this.gifCallback.onGifReady(path, decoder, this.contentUri.toString()));
        } catch (IOException e) {
            main.post(() -> this.gifCallback.onGifFailed(path));
        }
    }
}
