package app.ui;

import com.dalnera.model.shopping.Product;

import java.util.List;

// The product tag search: its query, the adapter that lists its results, and the host told of a chosen product, the catalog row and a retry.
public final class TagSearchModel implements ProductTapListener, FooterListener {
    public TagSearchAdapter adapter;
    public String searchText;
    public String errorQuery;
    public List lastResults;
    public ProductTapListener productListener;
    public FooterListener retryListener;
    public Runnable catalogListener;

    public static void updateProducts(TagSearchModel model, List products) {
        model.errorQuery = null;
        model.lastResults = products;
    }

    public static void showSearchError(TagSearchModel model, String query) {
        model.errorQuery = query;
        TagSearchAdapter.rebuildRows(model.adapter);
    }

    @Override
    public void onProductTapped(Product product) {
        if (this.productListener != null) {
            this.productListener.onProductTapped(product);
        }
    }

    @Override
    public void onRetry() {
        if (this.retryListener != null) {
            this.retryListener.onRetry();
        }
    }

    public void onCurrentCatalogClicked() {
        if (this.catalogListener != null) {
            this.catalogListener.run();
        }
    }
}
