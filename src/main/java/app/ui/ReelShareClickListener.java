package app.ui;

import android.view.View;

// Tapping a story item's share button opens the direct share sheet for the item.
public final class ReelShareClickListener implements View.OnClickListener {
    private final ReelViewerAdapter adapter;
    private final ReelItem item;

    public ReelShareClickListener(ReelViewerAdapter adapter, ReelItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ShareClickListener.showShareSheet(this.adapter.parentFragment, this.adapter.userSession, this.item.media.getMediaId(), ShareType.REEL_SHARE);
    }
}
