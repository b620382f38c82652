package app.ui;

// A tap on the live viewer's comments shows the reel pager again if the viewer had hidden it.
public final class PagerCallback extends LiveEventListener {
    public final LiveViewerOverlay overlay;

    public PagerCallback(LiveViewerOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onCommentsTapped() {
        LiveViewerOverlay overlay = this.overlay;
        if (overlay.reelPager != null && overlay.pagerHidden) {
            overlay.pagerHidden = false;
            overlay.setPagerVisible(false);
        }
    }
}
