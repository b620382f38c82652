package app.ui;

import android.content.DialogInterface;
import com.dalnera.reels.fragment.ReelViewerFragment;

// When the tray sheet opened over the story viewer closes, the item is back in context and playback goes on.
public final class TraySheetDismissListener implements DialogInterface.OnDismissListener {
    public final ReelViewerFragment fragment;
    public final ReelItemState state;

    public TraySheetDismissListener(ReelViewerFragment fragment, ReelItemState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.state.contextSwitched = false;
        ReelViewerFragment.setItemState(this.fragment, this.state);
        ReelViewerFragment.resumePlaybackIfVisible(this.fragment);
    }
}
