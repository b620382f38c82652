package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Touch listener of a capture tray's layout: while the tray shows, touches on it stay with it and do not reach the camera behind.
public final class LayoutDrawListener implements View.OnTouchListener {
    public final ThumbnailTray tray;

    public LayoutDrawListener(ThumbnailTray tray) {
        this.tray = tray;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.tray.shown;
    }
}
