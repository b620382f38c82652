package app.ui;

import android.widget.TextView;

// The views of a recipient list's section header (HeaderRowRenderer): its title and its "see all / see less" button.
public final class SeeAllHeaderViewHolder {
    public TextView title;
    public TextView actionButton;
}
