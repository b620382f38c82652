package app.ui;

import com.dalnera.model.shopping.Product;

// The product page's name and price row: the product shown and the variant selector it was picked with.
public final class ProductRow {
    public final Product product;
    public final ProductSelector selector;

    public ProductRow(Product product, ProductSelector selector) {
        this.product = product;
        this.selector = selector;
    }
}
