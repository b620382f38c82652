package app.ui;

import android.view.View;

// Points at the button that tells followers the host is live, once the broadcast has started.
public final class NotifyFollowersRunnable implements Runnable {
    public final LiveHostPanel panel;
    public final View anchor;

    public NotifyFollowersRunnable(LiveHostPanel panel, View anchor) {
        this.panel = panel;
        this.anchor = anchor;
    }

    @Override
    public final void run() {
        if (this.panel.started) {
            this.panel.cobroadcastTooltip.show(this.anchor);
        }
    }
}
