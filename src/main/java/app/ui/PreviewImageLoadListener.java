/*
 * When a tray preview's cover picture loads, the holder keeps the bitmap. The preview gradient is
 * then coloured to fade from the picture's bottom colour to transparent.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

// Colours a top-tray preview's gradient from the bottom of its loaded cover picture.
public final class PreviewImageLoadListener implements ImageLoadListener {
    private final TrayItemViewHolder holder;

    public PreviewImageLoadListener(TrayItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        // The bitmap is kept before the checks, so a null or empty result also replaces the
        // holder's earlier one.
        this.holder.previewBitmap = bitmap;
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        // Takes the middle pixel of the bottom row and forces its alpha to full; on a 100 by 200
        // picture that is pixel (50, 199). The second gradient stop keeps that colour with its
        // alpha at zero.
        int color = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() - 1) | 0xFF000000;
        Drawable background = this.holder.inflatePreviewGradient().getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColors(new int[]{color, color & 0x00FFFFFF});
        }
    }
}
