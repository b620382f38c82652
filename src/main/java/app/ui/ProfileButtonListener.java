package app.ui;

import android.view.View;

/** The channel browser's profile button: opens one's own channel, or the create-channel prompt while there is none. */
public final class ProfileButtonListener implements ClickListener {
    private final ChannelBrowserController controller;

    public ProfileButtonListener(ChannelBrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        ChannelBrowserController.onProfileClick(this.controller);
    }
}
