package app.ui;

import android.widget.PopupWindow;

/** When the add-to-your-channel tip goes, the guide's profile and settings buttons show as the channel now stands. */
public final class NuxTooltipListener implements PopupWindow.OnDismissListener {
    private final ChannelBrowserController controller;

    public NuxTooltipListener(ChannelBrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss() {
        ChannelBrowserController.updateProfileButtons(this.controller);
    }
}
