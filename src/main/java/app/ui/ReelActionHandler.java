package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Hands the story viewer the items that its options menus change, so it redraws them.
public final class ReelActionHandler implements ReelActionListener {
    public final ReelViewerFragment fragment;

    public ReelActionHandler(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAttached(Object item, int position) {
        this.fragment.onItemUpdated(item);
    }

    @Override
    public void onItemDeleted(ReelItem item) {
        this.fragment.onItemUpdated(item);
    }

    @Override
    public void onSendToDirect(ReelItem item) {
        this.fragment.onShareTapped(item);
    }
}
