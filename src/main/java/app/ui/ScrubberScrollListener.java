package app.ui;

import android.support.v7.widget.RecyclerView;

// Follows the music scrubber's scrolling: the position under the focus box becomes the snippet's start.
// Posted after layout, it first lines the scrubber up with the snippet's current start.
public final class ScrubberScrollListener extends RecyclerScrollListener implements Runnable {
    public final ScrubberController controller;

    public ScrubberScrollListener(ScrubberController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.refreshEqualizer();
        this.controller.scrollToMs(this.controller.positionMs);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        this.controller.scrollInProgress = newState != RecyclerView.SCROLL_STATE_IDLE;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.controller.scrollInProgress) {
            this.controller.positionMs = ScrubberController.getFocusedPositionMs(this.controller);
        }
    }
}
