package app.ui;

import android.widget.TextView;

// A recipient picker's "show all / hide" row.
public final class ToggleRowHolder {
    public final TextView toggleText;

    public ToggleRowHolder(TextView toggleText) {
        this.toggleText = toggleText;
    }
}
