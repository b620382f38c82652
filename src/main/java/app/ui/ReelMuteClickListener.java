package app.ui;

import android.view.View;

// A tap on the top button of a sponsored story page, handed to the story viewer.
public final class ReelMuteClickListener implements View.OnClickListener {
    private final ReelEventListener listener;
    private final ReelItemModel model;
    private final ReelItem item;

    public ReelMuteClickListener(ReelEventListener listener, ReelItemModel model, ReelItem item) {
        this.listener = listener;
        this.model = model;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onTopButtonTapped(this.model, this.item);
    }
}
