package app.ui;

import com.dalnera.reels.fragment.ReelViewerFragment;

/** Handles a video scrub of the story viewer: the viewer the scrub seeks in. */
public class ReelScrubHandler {
    public final ReelViewerFragment fragment;

    public ReelScrubHandler(ReelViewerFragment fragment) {
        this.fragment = fragment;
    }
}
