package app.ui;

import com.dalnera.model.shopping.Product;

import java.util.ArrayList;
import java.util.List;

// A product's variants and the options that tell them apart.
public final class ProductSelector {
    public final List<VariantOption> options = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();

    public List<VariantOption> getOptions() {
        return this.options;
    }
}
