package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Follows the story viewer's lifecycle for its viewport tracker: playback pauses while the viewer is away and resumes when it shows.
public final class ReelViewportCallback implements LifecycleListener {
    public final ReelViewerFragment fragment;

    public ReelViewportCallback(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResume() {
        ReelViewerFragment.resumePlaybackIfVisible(this.fragment);
    }

    @Override
    public void onPause() {
        ReelViewerFragment.pausePlayback(this.fragment, "viewport");
    }
}
