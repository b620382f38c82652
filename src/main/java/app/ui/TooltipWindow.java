package app.ui;

import android.widget.PopupWindow;

// A tooltip shown over the story viewer in a popup window.
public class TooltipWindow {
    public final PopupWindow window;

    public TooltipWindow(PopupWindow window) {
        this.window = window;
    }

    public boolean isShowing() {
        return this.window.isShowing();
    }

    public void dismiss(boolean animate) {
        if (!animate) {
            this.window.setAnimationStyle(0);
        }
        this.window.dismiss();
    }
}
