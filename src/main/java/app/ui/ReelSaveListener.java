package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// The story viewer's answer to the share and save dialogs.
public final class ReelSaveListener implements ReelSaveCallback {
    public final ReelViewerFragment fragment;

    public ReelSaveListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }
}
