/*
 * Renders one search-result row per Product, showing an image, a bold name and a line with price
 * and merchant. bindItem gives every product view type 0. getView inflates the row once and keeps
 * its views in a holder stored as the view tag, then rebinds the click listener, image URL and
 * text from the product on every call. Taps go to the ProductTapListener passed to the
 * constructor, which TagSearchAdapter supplies as the TagSearchModel.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.model.shopping.Product;

import info.greensoft.igplus.R;

public final class ProductRowAdapter extends RowAdapter {
    private ProductTapListener tapListener;

    @Override
    public final void bindItem(RowViewHolder rowViewHolder, Object item, Object extra) {
        Product product = (Product) item;
        Void voidR = (Void) extra;
        rowViewHolder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object extra) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_search_result, viewGroup, false);
            ProductRowHolder productRowHolder = new ProductRowHolder();
            productRowHolder.rowView = view;
            productRowHolder.imageView = (IgImageView) view.findViewById(R.id.product_image);
            productRowHolder.nameView = (TextView) view.findViewById(R.id.product_name);
            // Fake bold is set once, at inflation, because the paint setting stays with the view
            // when it is recycled.
            productRowHolder.nameView.getPaint().setFakeBoldText(true);
            productRowHolder.detailsView = (TextView) view.findViewById(R.id.product_details);
            view.setTag(productRowHolder);
        }
        ProductRowHolder productRowHolder2 = (ProductRowHolder) view.getTag();
        Product product = (Product) item;
        // Each bind creates a new listener that carries this row's product, so a recycled row
        // reports the product it now shows.
        productRowHolder2.rowView.setOnClickListener(new ProductClickListener(this.tapListener, product));
        if (product.getImage() != null) {
            // The URL is resolved with the image view's context, and only when the product has an
            // image.
            productRowHolder2.imageView.setUrl(product.getImage().getUrl(productRowHolder2.imageView.getContext()));
        }
        productRowHolder2.nameView.setText(product.name);
        // For example, the details line reads "<formatted price> • <merchant name>".
        productRowHolder2.detailsView.setText(product.getFormattedPrice() + " • " + product.merchantName);
        return view;
    }

    public ProductRowAdapter(ProductTapListener productTapListener) {
        this.tapListener = productTapListener;
    }
}
