/*
 * Scrolls the profile's highlights tray to a given reel once the tray has a real size. As a global
 * layout listener, it looks up the tray's RecyclerView on every layout pass. The first time that
 * view exists with a non-zero height, it unregisters itself and hands position and source to
 * HighlightsTrayController.scrollToReel.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import info.greensoft.igplus.R;

public final class HighlightsTrayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HighlightsTrayController owner;
    public final int position;
    public final String source;

    public HighlightsTrayLayoutListener(HighlightsTrayController owner, int position, String source) {
        this.owner = owner;
        this.position = position;
        this.source = source;
    }

    @Override
    public final void onGlobalLayout() {
        RecyclerView reelsRecyclerView = (RecyclerView) ((BaseFragment) this.owner.profileFragment).mView.findViewById(R.id.highlights_reel_tray_recycler_view);
        // Wait until the tray has actually been laid out before scrolling to the reel.
        if (reelsRecyclerView != null && reelsRecyclerView.getHeight() != 0) {
            ((BaseFragment) this.owner.profileFragment).mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // The listener is unregistered just above, before the scroll, so later layout passes
            // cannot scroll the tray again.
            HighlightsTrayController.scrollToReel(this.owner, reelsRecyclerView, this.position, this.source);
        }
    }
}
