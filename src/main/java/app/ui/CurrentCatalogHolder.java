package app.ui;

import android.view.View;
import android.widget.TextView;

// The views of a product search's current catalog row.
public final class CurrentCatalogHolder {
    public View rowView;
    public TextView catalogView;
}
