package app.ui;

// A story item view holder that owns a toolbar bound to the item's state.
public interface ReelToolbarProvider {
    default CtaAnimationController getToolbarPresenter() {
        return null;
    }
}
