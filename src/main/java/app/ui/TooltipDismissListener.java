package app.ui;

import android.widget.PopupWindow;

// Told when the tooltip that a task showed is closed.
public final class TooltipDismissListener implements PopupWindow.OnDismissListener {
    public final Runnable task;
    public boolean dismissed;

    public TooltipDismissListener(Runnable task) {
        this.task = task;
    }

    @Override
    public void onDismiss() {
        this.dismissed = true;
    }
}
