package app.ui;

import android.view.ViewGroup;
import android.widget.TextView;

/** The views of a comment's replies row. */
public final class RepliesHolder {
    public ViewGroup root;
    public TextView text;
}
