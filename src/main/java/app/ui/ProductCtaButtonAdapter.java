/*
 * Binds the product's call-to-action button and picks its label and enabled state from whether
 * checkout is enabled and the item is in stock. showProgress is public, so the owner can change it
 * between binds, and each bind reads it again.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.model.shopping.Product;
import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

public final class ProductCtaButtonAdapter extends RowAdapter {
    private final View.OnTouchListener touchListener;
    public boolean showProgress;

    public ProductCtaButtonAdapter(View.OnTouchListener onTouchListener, boolean showProgress) {
        this.touchListener = onTouchListener;
        this.showProgress = showProgress;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object model, Object state) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_cta_button, parent, false);
            CtaButtonHolder ctaButtonHolder = new CtaButtonHolder();
            ctaButtonHolder.button = (ProgressButton) view.findViewById(R.id.cta_button);
            view.setTag(ctaButtonHolder);
        }
        CtaButtonHolder ctaButtonHolder = (CtaButtonHolder) view.getTag();
        Product product = (Product) model;
        View.OnTouchListener onTouchListener = this.touchListener;
        boolean showProgress = this.showProgress;
        ctaButtonHolder.button.setVisibility(View.VISIBLE);
        ctaButtonHolder.button.setOnTouchListener(onTouchListener);
        ctaButtonHolder.button.setShowProgressBar(showProgress);
        // The button is enabled unless progress shows or a checkout product is out of stock. For
        // example, a sold-out checkout product with no progress gives false, while a product
        // without checkout is enabled whatever its stock.
        ctaButtonHolder.button.setEnabled(!showProgress && (!product.isCheckoutEnabled() || product.isInStock()));
        // A checkout product in stock gets the checkout label, a checkout product that is sold out
        // gets the sold-out label, and a product without checkout gets the offsite label.
        int labelRes = product.isCheckoutEnabled()
                ? (product.isInStock() ? R.string.shopping_viewer_checkout_cta_label : R.string.shopping_viewer_checkout_sold_out_label)
                : R.string.shopping_viewer_offsite_cta_label;
        ctaButtonHolder.button.setText(labelRes);
        return view;
    }

    @Override
    public final void bindModel(RowViewHolder rowViewHolder, Object model, Object state) {
        rowViewHolder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
