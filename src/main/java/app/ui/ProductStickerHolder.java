package app.ui;

import android.view.View;

// A story page's product stickers: the overlay that holds the item's stickers, where the product hint points.
public final class ProductStickerHolder {
    public final View stickerView;

    public ProductStickerHolder(View stickerView) {
        this.stickerView = stickerView;
    }
}
