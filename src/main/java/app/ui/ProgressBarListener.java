package app.ui;

import com.dalnera.ui.widget.segmentedprogressbar.ProgressAnchorContainer;

// Hears the segmented progress bar move to another segment and brings the container's anchor under it.
public final class ProgressBarListener {
    public final ProgressAnchorContainer container;

    public ProgressBarListener(ProgressAnchorContainer container) {
        this.container = container;
    }

    public void onSegmentChanged() {
        ProgressAnchorContainer.animateAnchors(this.container, false);
    }
}
