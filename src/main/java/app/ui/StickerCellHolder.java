package app.ui;

import android.widget.ImageView;

import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;

// One cell of the sticker tray: its image view, the animator of that cell and the sticker binding it holds.
public final class StickerCellHolder {
    public final ImageView imageView;
    public final ViewAnimator cellDrawable;
    public Object binding;

    public StickerCellHolder(ConstrainedImageView imageView) {
        this.imageView = imageView;
        this.cellDrawable = ViewAnimator.of(imageView);
    }
}
