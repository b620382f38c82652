package app.ui;

import android.view.View;

// Tapping the channel browser's failed loading row loads the current channel again.
public final class ChannelRetryClickListener implements View.OnClickListener {
    private final ChannelBrowserController controller;

    public ChannelRetryClickListener(ChannelBrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.refreshChannel();
    }
}
