package app.ui;

import android.widget.TextView;

/** The two text lines of a two-line row. */
public final class TwoLineHolder {
    public TextView firstLine;
    public TextView secondLine;
}
