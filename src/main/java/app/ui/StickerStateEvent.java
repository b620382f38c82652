package app.ui;

import com.dalnera.model.shopping.Product;

/** Opens the product sticker editor on the camera's editor state machine, with the product the sticker shows. */
public final class StickerStateEvent {
    public final Product product;

    public StickerStateEvent(Product product) {
        this.product = product;
    }
}
