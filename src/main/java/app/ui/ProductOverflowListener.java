package app.ui;

import android.view.View;

// The product page's overflow button: the report menu for the product, as tagged in the post it was opened from.
public final class ProductOverflowListener implements View.OnClickListener {
    public final ProductHeaderActionBar actionBar;
    public final MediaType mediaType;

    public ProductOverflowListener(ProductHeaderActionBar actionBar, MediaType mediaType) {
        this.actionBar = actionBar;
        this.mediaType = mediaType;
    }

    @Override
    public final void onClick(View view) {
        ProductHost host = this.actionBar.host;
        new ProductReportDialog(host, host.username, this.mediaType, host.mArguments.getString("media_id"), host.product.id).showReportDialog();
    }
}
