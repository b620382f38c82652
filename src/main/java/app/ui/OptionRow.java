package app.ui;

import android.view.View;

// A settings row that acts at once (log out, add account, switch profile type), drawn in its own colour; no listener means disabled.
public final class OptionRow {
    public final int titleRes;
    public final CharSequence title;
    public final View.OnClickListener listener;
    public int color;

    public OptionRow(int titleRes, View.OnClickListener listener) {
        this.titleRes = titleRes;
        this.title = null;
        this.listener = listener;
    }

    public OptionRow(CharSequence title, View.OnClickListener listener) {
        this.titleRes = 0;
        this.title = title;
        this.listener = listener;
    }
}
