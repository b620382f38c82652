/*
 * The bitmap's bounds are rotated first, to find the shape they will have on screen. Those rotated
 * bounds are then fitted into the view, either centred whole or scaled to cover it. The rotation
 * is finally pre-applied so it acts on the bitmap's own coordinates.
 */
package app.ui;

import android.graphics.Matrix;
import android.graphics.RectF;

// Builds the matrix that turns a bitmap by its rotation and fits it into a view, whole or filling it.
public final class ImageMatrices {
    private ImageMatrices() {
    }

    public static Matrix fitMatrix(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight, int rotation, boolean fill) {
        Matrix matrix = new Matrix();
        RectF source = new RectF(0, 0, bitmapWidth, bitmapHeight);
        if (rotation % 360 != 0) {
            matrix.setRotate(rotation);
            // For example, a 400x300 bitmap at 90 degrees maps to bounds 300 wide and 400 tall.
            // setRectToRect later resets the matrix, so this rotation only serves to measure those
            // bounds.
            matrix.mapRect(source);
        }
        RectF dest = new RectF(0, 0, viewWidth, viewHeight);
        if (fill) {
            // Example: bounds of 300x400 in a 600x600 view give max(2, 1.5) = 2, so dest becomes
            // (0, -100, 600, 700) and the overflow is cropped evenly top and bottom.
            float scale = Math.max(viewWidth / source.width(), viewHeight / source.height());
            float w = source.width() * scale;
            float h = source.height() * scale;
            dest.set((viewWidth - w) / 2, (viewHeight - h) / 2, (viewWidth + w) / 2, (viewHeight + h) / 2);
        }
        matrix.setRectToRect(source, dest, Matrix.ScaleToFit.CENTER);
        if (rotation % 360 != 0) {
            matrix.preRotate(rotation);
        }
        return matrix;
    }
}
