package app.ui;

import com.dalnera.model.shopping.Product;

/** A product shared in a direct message: the product, the post it is tagged in (whose author sells it) and the text sent with it. */
public class ProductShareContent {
    public Product product;
    public FeedItem feedItem;
    public String messageText;
}
