package com.dalnera.model.shopping;

/** A product tagged on a post's media: the product that the tag points at. */
public class ProductTag {
    public Product product;

    public ProductTag() {
    }

    public ProductTag(Product product) {
        this.product = product;
    }

    public String getProductId() {
        return this.product.getId();
    }
}
