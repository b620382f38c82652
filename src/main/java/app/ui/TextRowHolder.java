package app.ui;

import android.widget.TextView;

// The text view of a settings text row, kept as its tag.
public final class TextRowHolder {
    public TextView textView;
}
