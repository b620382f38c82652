package app.ui;

import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

// The views of a page category row.
public final class PageCategoryViewHolder {
    public ViewGroup container;
    public TextView nameText;
    public RadioButton radio;
}
