/*
 * Binds one product to one row's click handler, so each click on that row passes the same product
 * to the ProductTapListener given at construction.
 */
package app.ui;

import android.view.View;

import com.dalnera.model.shopping.Product;

// A tap on a product search row.
public final class ProductClickListener implements View.OnClickListener {
    private final ProductTapListener listener;
    private final Product product;

    public ProductClickListener(ProductTapListener listener, Product product) {
        this.listener = listener;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        this.listener.onProductTapped(this.product);
    }
}
