package app.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

// The views of the product page's related posts row.
public final class RelatedMediaHolder {
    public TextView titleView;
    public TextView actionButton;
    public RecyclerView recyclerView;
}
