/*
 * Runs as an animation callback on an AnimatedStickerDrawable and checks every change. The first
 * change where the drawable has stopped animating and the cell still shows this drawable installs
 * a StickerImageMatrix on the cell and unregisters the callback.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;

// Once an animated sticker of the tray has loaded, scales its cell by the sticker's matrix instead of centring it.
public final class StickerLoadCallback implements DrawableAnimationCallback {
    public final AnimatedStickerDrawable animatedDrawable;
    public final StickerCellHolder holder;
    public final Drawable drawable;
    public final QuestionSticker sticker;

    public StickerLoadCallback(AnimatedStickerDrawable animatedDrawable, StickerCellHolder holder, Drawable drawable, QuestionSticker sticker) {
        this.animatedDrawable = animatedDrawable;
        this.holder = holder;
        this.drawable = drawable;
        this.sticker = sticker;
    }

    @Override
    public void onAnimationChanged() {
        // The cell may have been rebound to another sticker's drawable, so a cell that no longer
        // shows this drawable is left alone.
        if (this.animatedDrawable.isAnimating() || this.holder.imageView.getDrawable() != this.drawable) {
            return;
        }
        // Unregistered before the cell is changed, so later animation changes do not install the
        // matrix again.
        this.animatedDrawable.removeCallback(this);
        this.holder.imageView.setScaleType(ImageView.ScaleType.MATRIX);
        ((ConstrainedImageView) this.holder.imageView).C = new StickerImageMatrix(this.drawable, this.holder, this.sticker);
        // Lays the cell out again so the new scale type and matrix take effect.
        this.holder.imageView.requestLayout();
    }
}
