/*
 * Blurs a bitmap by running a horizontal and then a vertical moving-average pass three times over
 * its pixels, which softens it much like a Gaussian blur. blur first rescales the source and blurs
 * a mutable ARGB_8888 copy, leaving the source unchanged. blurInPlace changes the given bitmap
 * directly and does nothing for an immutable one or a radius under 1.
 */
package com.dalnera.common.ui.blur;

import android.graphics.Bitmap;

// Blurs bitmaps with a repeated box blur, optionally on a scaled-down copy.
public final class BlurUtil {
    private BlurUtil() {
    }

    public static Bitmap blur(Bitmap source, float scale, int radius) {
        // The scaled size is rounded and kept at least 1 pixel, e.g. 1080×720 at 0.25 gives
        // 270×180; the radius is then counted in scaled pixels, so it covers more of the picture.
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap result = scaled == source ? source.copy(Bitmap.Config.ARGB_8888, true)
                : scaled.copy(Bitmap.Config.ARGB_8888, true);
        blurInPlace(result, radius);
        return result;
    }

    public static void blurInPlace(Bitmap bitmap, int radius) {
        if (radius < 1 || !bitmap.isMutable()) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass goes from pixels to buffer across rows, then from buffer back to pixels down
        // columns, so the result always ends in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int a = 0;
            int r = 0;
            int g = 0;
            int b = 0;
            int count = 0;
            // Fills the window with the 2·radius+1 samples centred on index 0. Clamping repeats
            // the edge pixel for positions outside the line, so count is always 2·radius+1.
            for (int i = -radius; i <= radius; i++) {
                int c = in[index(line, clamp(i, length), w, horizontal)];
                a += c >>> 24;
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8)
                        | (b / count);
                // Slides the window one step by dropping the sample at i - radius and adding the
                // one at i + radius + 1, both clamped, so each output costs the same work whatever
                // the radius.
                int leaving = in[index(line, clamp(i - radius, length), w, horizontal)];
                int entering = in[index(line, clamp(i + radius + 1, length), w, horizontal)];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
