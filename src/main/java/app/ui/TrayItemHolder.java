package app.ui;

import android.view.View;

// A reel tray tile's views, as a tap on it hands them to the tray's controller.
public class TrayItemHolder {
    public final View rootView;

    public TrayItemHolder(View rootView) {
        this.rootView = rootView;
    }
}
