package app.ui;

import com.dalnera.reels.viewer.ReelViewGroup;

// Holds the mention layer of a story viewer page.
public final class ReelMentionController {
    public final ReelViewGroup overlay;

    public ReelMentionController(ReelViewGroup overlay) {
        this.overlay = overlay;
    }
}
