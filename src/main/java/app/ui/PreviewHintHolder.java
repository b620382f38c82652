package app.ui;

import android.widget.TextView;

/** Holds the hint text row that PreviewHintViewBinder creates and binds. */
public final class PreviewHintHolder {
    public TextView hintText;
}
