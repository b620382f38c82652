package app.ui;

// The story viewer's back and forward moves, as the viewer hands them to whatever navigates it.
public final class ReelNavigationHandler {
    public final Runnable backCallback;
    public final Runnable forwardCallback;

    public ReelNavigationHandler(Runnable backCallback, Runnable forwardCallback) {
        this.backCallback = backCallback;
        this.forwardCallback = forwardCallback;
    }
}
