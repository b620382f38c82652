/*
 * Derives a two-colour background from a bitmap. It averages sampled pixels in its top tenth and
 * bottom tenth of rows, and apply then paints those two colours as a GradientDrawable behind a
 * view.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.dalnera.common.util.gradient.BackgroundGradientColors;

// Picks a background gradient from a picture: the average colors of its first and last tenth along the orientation.
public final class GradientFactory {
    private GradientFactory() {
    }

    public static BackgroundGradientColors create(Bitmap bitmap, GradientOrientation orientation) {
        return fromBitmap(bitmap, orientation);
    }

    public static BackgroundGradientColors fromBitmap(Bitmap bitmap, GradientOrientation orientation) {
        int height = bitmap.getHeight();
        // Band height is a tenth of the rows, at least 1: 1000 rows give 100, and 5 rows give 1.
        int band = Math.max(1, height / 10);
        int top = average(bitmap, 0, band);
        // The bottom band spans the last band rows, from height - band up to height.
        int bottom = average(bitmap, height - band, height);
        return new BackgroundGradientColors(top, bottom);
    }

    private static int average(Bitmap bitmap, int fromRow, int toRow) {
        int width = bitmap.getWidth();
        // Steps sample about 20 columns and 5 rows per band: width 400 and band 100 give steps 20
        // and 20, so 20 × 5 = 100 pixels.
        int stepX = Math.max(1, width / 20);
        int stepY = Math.max(1, (toRow - fromRow) / 5);
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;
        for (int y = fromRow; y < toRow; y += stepY) {
            for (int x = 0; x < width; x += stepX) {
                int pixel = bitmap.getPixel(x, y);
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        // No samples are taken when the bitmap has width 0, and the band then averages to black.
        if (count == 0) {
            return Color.BLACK;
        }
        // Each channel is averaged with integer division; alpha is dropped, so the result is
        // opaque.
        return Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }

    public static void apply(BackgroundGradientColors colors, View view, GradientDrawable.Orientation orientation) {
        // A null set of colours leaves the view's background as it was.
        if (colors == null) {
            return;
        }
        view.setBackground(new GradientDrawable(orientation, new int[]{colors.topColor, colors.bottomColor}));
    }
}
