package app.ui;

import android.widget.TextView;

/** The two text views of a stacked title row. */
public final class StackedTitleHolder {
    public final TextView superTitle;
    public final TextView title;

    public StackedTitleHolder(TextView superTitle, TextView title) {
        this.superTitle = superTitle;
        this.title = title;
    }
}
