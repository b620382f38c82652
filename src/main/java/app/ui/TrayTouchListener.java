package app.ui;

import android.support.v7.widget.RecyclerView;

// Follows a drag of the capture tray's thumbnails: it closes the item menu and tells the tray's screen.
public final class TrayTouchListener extends RecyclerView.OnScrollListener {
    public final ThumbnailTray tray;

    public TrayTouchListener(ThumbnailTray tray) {
        this.tray = tray;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            this.tray.previewPopup.dismissIfShowing();
            this.tray.listener.onTrayScrolled();
        }
    }
}
