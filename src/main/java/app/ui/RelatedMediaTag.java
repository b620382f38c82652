package app.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

// The views of the product page's row of posts by customers.
public final class RelatedMediaTag {
    public TextView title;
    public TextView actionButton;
    public RecyclerView recyclerView;
}
