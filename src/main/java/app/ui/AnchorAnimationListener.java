/*
 * Moves a progress anchor view once an animation ends. The container's width is split evenly into
 * segmentCount slots, and the anchor is centred under the selectedIndex slot, clamped to the
 * container's edges.
 */
package app.ui;

import android.view.View;

import com.dalnera.ui.widget.segmentedprogressbar.ProgressAnchorContainer;

// When the progress bar's bounce ends, the shown anchor moves under the selected segment, kept inside the container.
public final class AnchorAnimationListener implements AnimationEndListener2 {
    public final ProgressAnchorContainer container;
    public final boolean zoomIn;
    public final int segmentCount;
    public final int selectedIndex;

    public AnchorAnimationListener(ProgressAnchorContainer container, boolean zoomIn, int segmentCount, int selectedIndex) {
        this.container = container;
        this.zoomIn = zoomIn;
        this.segmentCount = segmentCount;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onFinish() {
        View anchor = this.container.anchorView;
        // Nothing moves on zoom-in, without an anchor view, or with no segments; the last case
        // also keeps the division below from dividing by zero.
        if (this.zoomIn || anchor == null || this.segmentCount <= 0) {
            return;
        }
        float segmentWidth = this.container.getWidth() / (float) this.segmentCount;
        // E.g. width 300, 3 segments, index 1 and an anchor 40 wide: each segment is 100, so x =
        // 150 − 20 = 130, which stays within [0, 260].
        float x = segmentWidth * (this.selectedIndex + 0.5f) - anchor.getWidth() / 2.0f;
        anchor.setTranslationX(Math.max(0.0f, Math.min(x, this.container.getWidth() - anchor.getWidth())));
    }
}
