package com.dalnera.model.shopping;

// What checking out a product in the app needs to know: how many are left.
public final class ProductCheckoutProperties {
    public int inventoryCount;
}
