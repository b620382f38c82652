package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

// Hears a story video's scrubbing for the viewer, whose listener manager is told where the scrub is.
public final class ScrubListener {
    public final ReelViewerFragment fragment;

    public ScrubListener(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }
}
