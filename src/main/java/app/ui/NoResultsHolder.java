package app.ui;

import android.widget.TextView;

// The views of a product search's no-results row.
public final class NoResultsHolder {
    public TextView titleView;
    public TextView messageView;
    public TextView invalidCatalogView;
}
