package app.ui;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

/** The views of a partner's row. */
public final class PartnerViewHolder {
    public ViewGroup container;
    public TextView title;
    public TextView subtitle;
    public CheckBox checkbox;
}
