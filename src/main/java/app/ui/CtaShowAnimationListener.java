package app.ui;

// Once the call-to-action row has slid in, its hide is scheduled after the given time in milliseconds.
public final class CtaShowAnimationListener implements AnimationEndListener2 {
    public final ProgressStateView view;
    public final int durationMs;

    public CtaShowAnimationListener(ProgressStateView view, int durationMs) {
        this.view = view;
        this.durationMs = durationMs;
    }

    @Override
    public final void onFinish() {
        HandlerUtil.postDelayed(this.view.handler, this.view.hideRunnable, this.durationMs, 1870516406);
    }
}
