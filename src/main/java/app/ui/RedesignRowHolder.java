package app.ui;

import android.view.View;

// The product page's description row that opens the description on its own page.
public final class RedesignRowHolder {
    public View rowView;
}
