package app.ui;

// Hands the home feed's resume on to its lifecycle callback.
public final class FeedLifecycleObserver implements LifecycleListener {
    public final FeedLifecycleCallback callback;

    public FeedLifecycleObserver(FeedLifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResume() {
        callback.onResume();
    }
}
