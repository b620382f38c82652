package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

// The views of a product search row.
public final class ProductRowHolder {
    public View rowView;
    public IgImageView imageView;
    public TextView nameView;
    public TextView detailsView;
}
