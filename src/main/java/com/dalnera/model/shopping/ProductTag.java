package com.dalnera.model.shopping;

// A product tagged on a photo: the product, and where on the photo its label stands (0 to 1 across and down).
public final class ProductTag {
    public final Product product;
    public float x;
    public float y;

    public ProductTag(Product product) {
        this.product = product;
    }

    public String getProductId() {
        return this.product.getId();
    }
}
