/*
 * compute builds a new Matrix on each call from the drawable's intrinsic size and the cell size it
 * is given.
 */
package app.ui;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

// Places a sticker's drawable in its tray cell: fitted into the cell, scaled by the sticker's own scale and centred.
public final class StickerImageMatrix {
    public final Drawable drawable;
    public final StickerCellHolder holder;
    public final QuestionSticker sticker;

    public StickerImageMatrix(Drawable drawable, StickerCellHolder holder, QuestionSticker sticker) {
        this.drawable = drawable;
        this.holder = holder;
        this.sticker = sticker;
    }

    public Matrix compute(int width, int height) {
        Matrix matrix = new Matrix();
        int drawableWidth = this.drawable.getIntrinsicWidth();
        int drawableHeight = this.drawable.getIntrinsicHeight();
        // A non-positive size on either side returns the identity matrix, which also keeps the
        // divisions below from dividing by zero.
        if (drawableWidth <= 0 || drawableHeight <= 0 || width <= 0 || height <= 0) {
            return matrix;
        }
        // Example: a 200x100 drawable in a 100x100 cell with sticker scale 0.8 gives min(0.5, 1) *
        // 0.8 = 0.4, so it draws 80x40 and is shifted by (10, 30).
        float scale = Math.min((float) width / drawableWidth, (float) height / drawableHeight) * this.sticker.scale;
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - drawableWidth * scale) / 2f, (height - drawableHeight * scale) / 2f);
        return matrix;
    }
}
