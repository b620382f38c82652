package app.ui;

import android.widget.TextView;

// The view of the product page's description text.
public final class DescriptionHolder {
    public TextView descriptionView;
}
