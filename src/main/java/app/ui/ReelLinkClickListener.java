package app.ui;

import android.view.View;

// A tap on the menu button of a sponsored story page's toolbar, handed to the story viewer.
public final class ReelLinkClickListener implements View.OnClickListener {
    private final ReelEventListener listener;
    private final ReelItemModel model;
    private final ReelItem item;

    public ReelLinkClickListener(ReelEventListener listener, ReelItemModel model, ReelItem item) {
        this.listener = listener;
        this.model = model;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onMenuTapped(this.model, this.item);
    }
}
