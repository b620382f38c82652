package app.ui;

import android.view.View;
import android.widget.TextView;

// The views of a section header row: its frame and its text.
public final class HeaderRowHolder {
    public View frame;
    public TextView headerText;
}
