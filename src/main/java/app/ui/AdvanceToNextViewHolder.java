package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

// The views of the "swipe up for next" row.
public final class AdvanceToNextViewHolder {
    public final ImageView arrow;
    public final TextView description;

    public AdvanceToNextViewHolder(ImageView arrow, TextView description) {
        this.arrow = arrow;
        this.description = description;
    }
}
