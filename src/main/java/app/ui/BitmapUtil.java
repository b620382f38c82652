/*
 * Null-tolerant bitmap helpers. convert makes an immutable ARGB_8888 copy, and copy makes a
 * mutable copy in the source's own config. decodeScaledBitmap decodes a file through
 * ThumbnailDecoder, then shrinks it to fit within width by height, keeping its aspect ratio.
 */
package app.ui;

import android.graphics.Bitmap;

// Bitmap helpers: a kept copy of a bitmap, a mutable ARGB copy, and a file decoded down to a size.
public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static Bitmap convert(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public static Bitmap copy(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // getConfig can be null; the copy then falls back to ARGB_8888.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, true);
    }

    public static Bitmap decodeScaledBitmap(String path, int width, int height) {
        Bitmap decoded = ThumbnailDecoder.decode(path, width, height);
        if (decoded == null || width <= 0 || height <= 0) {
            return decoded;
        }
        // The scale fits both sides. For example, 2000x1000 into 500x500 gives min(0.25, 0.5) =
        // 0.25, so the result is 500x250. A scale of 1 or more returns the decode unchanged, so
        // images are never enlarged.
        float scale = Math.min(width / (float) decoded.getWidth(), height / (float) decoded.getHeight());
        if (scale >= 1f) {
            return decoded;
        }
        return Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * scale)), Math.max(1, Math.round(decoded.getHeight() * scale)), true);
    }
}
