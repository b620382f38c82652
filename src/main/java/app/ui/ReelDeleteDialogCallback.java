package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// What a sponsored story's delete choice works on: the viewer and the item to delete.
public final class ReelDeleteDialogCallback {
    public final ReelViewerFragment fragment;
    public final ReelItem item;

    public ReelDeleteDialogCallback(ReelViewerFragment fragment, ReelItem item) {
        this.fragment = fragment;
        this.item = item;
    }
}
