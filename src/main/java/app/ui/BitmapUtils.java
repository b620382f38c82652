/*
 * Makes mutable copies of bitmaps, and crops a drawing to the bounding box of its non-transparent
 * pixels. The crop reads every pixel into one array and scans it once.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Pair;

// Copies bitmaps and cuts a drawing down to the part that holds anything, with that part's width and height.
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap copy(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
    }

    public static Pair<Bitmap, int[]> splitBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds the whole bitmap, one int per pixel; a 1080x1920 bitmap needs about 2 million
        // ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The bounds start inverted so the first visible pixel sets all four. If right is still -1
        // after the scan, no pixel had any alpha.
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Color.alpha(pixels[y * width + x]) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            // A fully transparent bitmap gives a null bitmap and a size of 0x0.
            return Pair.create(null, new int[]{0, 0});
        }
        // The bounds are inclusive: visible pixels at x 10 through 19 give a width of 19 - 10 + 1
        // = 10.
        Bitmap part = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
        return Pair.create(part, new int[]{part.getWidth(), part.getHeight()});
    }
}
