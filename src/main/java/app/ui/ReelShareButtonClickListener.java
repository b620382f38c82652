package app.ui;

import android.view.View;

// The share button beside another user's reel item opens the viewer's share sheet for the item.
public final class ReelShareButtonClickListener implements View.OnClickListener {
    public final ReelInteractionListener callback;
    public final ReelItem item;

    public ReelShareButtonClickListener(ReelInteractionListener callback, ReelItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.callback.onShareTapped(this.item);
    }
}
