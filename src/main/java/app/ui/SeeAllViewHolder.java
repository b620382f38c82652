package app.ui;

import android.widget.TextView;

// The "see all" row's button.
public final class SeeAllViewHolder {
    public TextView seeAllButton;
}
