package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

// Decodes an image file into a bitmap no smaller than the given size, sampled down to save memory.
public final class ThumbnailDecoder {
    private ThumbnailDecoder() {
    }

    public static Bitmap decode(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
