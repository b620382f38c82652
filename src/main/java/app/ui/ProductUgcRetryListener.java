package app.ui;

import android.view.View;

// The product posts screen's retry: asks again for the first page and shows the loading state in place of the error.
public final class ProductUgcRetryListener implements View.OnClickListener {
    private final ProductUgcFragment fragment;

    public ProductUgcRetryListener(ProductUgcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.loader.load(true, false);
        ProductUgcFragment.updateLoadingState(this.fragment);
    }
}
