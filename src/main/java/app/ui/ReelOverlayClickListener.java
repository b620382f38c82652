package app.ui;

import android.view.View;

// A tap on the live overlay button of a sponsored story page's toolbar, handed to the story viewer.
public final class ReelOverlayClickListener implements View.OnClickListener {
    private final ReelEventListener listener;
    private final ReelItem item;

    public ReelOverlayClickListener(ReelEventListener listener, ReelItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onLiveOverlayTapped(this.item);
    }
}
