package app.ui;

import android.widget.TextView;

// The views of the product page's name and price row.
public final class ProductAttributesHolder {
    public TextView nameView;
    public TextView priceView;
    public LazyViewStub colorStub;
}
