package app.ui;

import android.widget.TextView;

// A calendar row of one text: a month's title or a weekday's letter.
public final class HeaderViewHolder extends BaseViewHolder {
    public final TextView label;

    public HeaderViewHolder(TextView label) {
        super(label);
        this.label = label;
    }
}
