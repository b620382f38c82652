package app.ui;

import com.dalnera.ui.widget.refresh.RefreshableListView;

// Pulling the product posts list down asks for its first page again.
public final class ProductUgcRefreshListener implements RefreshableListView.OnRefreshListener {
    private final ProductUgcFragment fragment;

    public ProductUgcRefreshListener(ProductUgcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loader.load(true, false);
        ProductUgcFragment.updateLoadingState(this.fragment);
    }
}
