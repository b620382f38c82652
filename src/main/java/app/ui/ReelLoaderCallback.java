package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Told when the reels that the story viewer waits for have loaded: the viewer makes its pages of them again.
public final class ReelLoaderCallback extends RequestCallback<ReelMediaResponse> {
    public final ReelViewerFragment fragment;

    public ReelLoaderCallback(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ReelMediaResponse response) {
        if (this.fragment.isAdded()) {
            ReelViewerFragment.processReelIdArgs(this.fragment, false);
        }
    }
}
