package app.ui;

import android.view.View;
import android.widget.TextView;

/** A promotion preview's raw response block: the response text and the button that shows or hides it. */
public final class RawResponseHolder {
    public View content;
    public TextView toggle;
}
