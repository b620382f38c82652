package app.ui;

import com.dalnera.model.shopping.Product;

// Told which product of a product search was tapped.
public interface ProductTapListener {
    void onProductTapped(Product product);
}
