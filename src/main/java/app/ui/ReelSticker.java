package app.ui;

import com.dalnera.model.shopping.Product;

// A sticker shown on or added to a story item for a user: its kind, type and the product it tags.
public final class ReelSticker {
    public final User user;
    public String kind;
    public StickerType type;
    public Product product;

    public ReelSticker(User user) {
        this.user = user;
    }

    public final Product getProduct() {
        return this.product;
    }
}
