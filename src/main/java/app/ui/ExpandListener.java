package app.ui;

// Ends an expand or collapse of a sponsored story's overlay text: flips its state and puts the text in its new place.
public final class ExpandListener implements Runnable {
    private final ReelLayoutState layoutState;
    private final SponsoredTextHolder holder;

    public ExpandListener(ReelLayoutState layoutState, SponsoredTextHolder holder) {
        this.layoutState = layoutState;
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.layoutState.expanded = !this.layoutState.expanded;
        ExpandAnimator.start(this.holder, this.layoutState.height);
    }
}
