package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// The story viewer's share sheet callback for whatever item is current when the sheet answers: that item's share goes on, or playback does.
public class ReelShareSheetListener extends ReelShareCallback {
    public ReelShareSheetListener(ReelViewerFragment fragment) {
        super(null, null, null, null, fragment);
    }

    @Override
    public void onSuccess(Object result) {
        if (this.fragment.isAdded()) {
            ReelViewerFragment.shareReel(this.fragment, this.fragment.getCurrentItem());
        }
    }
}
