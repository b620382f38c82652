package app.ui;

import android.view.View;

// The stories tray's own list view, handed to the feed as a row to show at its top.
public final class TrayHolder {
    public final View view;

    public TrayHolder(View view) {
        this.view = view;
    }
}
