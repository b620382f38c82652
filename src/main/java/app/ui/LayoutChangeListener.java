package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Touch interceptor of a thumbnail tray: a touch that lands while the item menu shows closes the menu and is used up.
public final class LayoutChangeListener implements View.OnTouchListener {
    public final ThumbnailTray tray;

    public LayoutChangeListener(ThumbnailTray tray) {
        this.tray = tray;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN && this.tray.previewPopup.dismissIfShowing();
    }
}
