/*
 * Static helpers: one decodes a downscaled bitmap of a media file and derives its vertical
 * background gradient, and the other makes a cache-directory file for re-encoded media.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalnera.common.util.gradient.BackgroundGradientColors;

import java.io.File;
import java.io.IOException;

/** The background gradient of a media file, and temporary files for media re-encoded before sharing. */
public final class MediaColors {
    private MediaColors() {
    }

    public static BackgroundGradientColors extract(File mediaFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This decodes at one eighth of each side, so 1/64 of the pixels, which is enough for
        // gradient colors.
        options.inSampleSize = 8;
        Bitmap bitmap = BitmapFactory.decodeFile(mediaFile.getAbsolutePath(), options);
        // decodeFile yields null when the file can't be decoded, and then no gradient is returned.
        return bitmap == null ? null : GradientFactory.create(bitmap, GradientOrientation.VERTICAL);
    }

    public static File createTempFile(Context context) {
        try {
            return File.createTempFile("media_", ".tmp", context.getCacheDir());
        } catch (IOException e) {
            // The fallback is only a nanoTime-named path in the cache directory; this branch does
            // not create the file.
            return new File(context.getCacheDir(), "media_" + System.nanoTime() + ".tmp");
        }
    }
}
