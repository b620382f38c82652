package app.ui;

import android.view.View;

// The capture tray's button: confirms the items in the tray.
public final class ButtonTapListener implements View.OnClickListener {
    public final ThumbnailTray tray;

    public ButtonTapListener(ThumbnailTray tray) {
        this.tray = tray;
    }

    @Override
    public void onClick(View view) {
        this.tray.listener.onConfirmSelection();
    }
}
