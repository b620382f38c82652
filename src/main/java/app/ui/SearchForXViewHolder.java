package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

// The views of a search list's "search for X" row: its text, glyph and spinner.
public final class SearchForXViewHolder {
    public ViewGroup container;
    public TextView text;
    public View spinner;
    public ImageView glyph;
}
