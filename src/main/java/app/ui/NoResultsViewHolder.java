package app.ui;

import android.view.View;
import android.widget.TextView;

// The views of a "no results" row: its message (text and textView are the renderers' names for it) and divider.
public final class NoResultsViewHolder {
    public TextView textView;
    public TextView text;
    public View divider;
}
