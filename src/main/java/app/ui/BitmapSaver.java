package app.ui;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Writes a bitmap to a new JPEG file in the cache; null when it can't be written.
public final class BitmapSaver {
    private BitmapSaver() {
    }

    public static File save(Context context, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            File file = File.createTempFile("media_", ".jpg", context.getCacheDir());
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                file.delete();
                return null;
            }
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.close(out);
        }
    }
}
