/*
 * Binds the product's name, its price and an optional color label into one row. The row model is a
 * ProductRow that pairs the product with its current selector. The holder caches the name and
 * price views and a lazy stub for the color label. The label appears only when the product has
 * variant values, the selector's first option is a thumbnail option named "Color", and the
 * color-label flag is on. Its text is the product's value for that option.
 */
package app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.model.shopping.Product;

import info.greensoft.igplus.R;

import java.util.List;

public final class ProductAttributesAdapter extends RowAdapter {
    private final Context context;
    private final boolean showDetails;

    public ProductAttributesAdapter(Context context, boolean showDetails) {
        this.context = context;
        this.showDetails = showDetails;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object model, Object state) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_attributes, parent, false);
            ProductAttributesHolder productAttributesHolder = new ProductAttributesHolder();
            productAttributesHolder.nameView = (TextView) view.findViewById(R.id.name);
            productAttributesHolder.priceView = (TextView) view.findViewById(R.id.price);
            productAttributesHolder.colorStub = new LazyViewStub((ViewStub) view.findViewById(R.id.color_stub));
            view.setTag(productAttributesHolder);
        }
        ProductAttributesHolder productAttributesHolder = (ProductAttributesHolder) view.getTag();
        ProductRow productRow = (ProductRow) model;
        Context context = this.context;
        boolean showDetails = this.showDetails;
        Product product = productRow.product;
        productAttributesHolder.nameView.setText(product.name);
        // showDetails is fixed when the adapter is built, so every row this adapter binds gets the
        // same bold setting.
        if (!showDetails) {
            productAttributesHolder.nameView.setPaintFlags(productAttributesHolder.nameView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        }
        productAttributesHolder.priceView.setText(ProductTagHelper.getPriceSubtitle(product, context, null));
        ProductSelector selector = productRow.selector;
        String colorLabel = null;
        List variantValues = product.variantValues;
        // firstOrNull also covers an empty variant list, so a product with no variant values never
        // shows a label, and a null selector or one without options shows none either.
        if ((variantValues == null ? null : ListHelper.firstOrNull(variantValues)) != null
                && selector != null && selector.getOptions().size() > 0) {
            // Only the first option is checked; later options never produce a label.
            VariantOption option = selector.getOptions().get(0);
            if (option.displayType.equals(VariantDisplayType.THUMBNAIL) && option.name.equals("Color")
                    && ExperimentFlags.colorLabelEnabled.get()) {
                colorLabel = product.getVariantValue(option.id);
            }
        }
        // colorLabel stays null unless every condition above held and the product has a value for
        // that option id.
        if (colorLabel != null) {
            ((TextView) productAttributesHolder.colorStub.getView()).setText(colorLabel);
            productAttributesHolder.colorStub.setVisibility(View.VISIBLE);
        } else {
            // Hiding the stub on every other bind clears any label left over from a recycled row.
            productAttributesHolder.colorStub.setVisibility(View.GONE);
        }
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
