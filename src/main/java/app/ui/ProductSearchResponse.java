package app.ui;

import com.dalnera.model.shopping.Product;

// The product search's answer: a page of the catalog's products and the catalog it searched (SearchResponse reads both).
public final class ProductSearchResponse extends SearchResponse<Product> {
}
