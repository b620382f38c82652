package app.ui;

// Told when the action bar's long-video popup changes state.
public interface FeedHelperListener {
    void onStateChanged(Object state);
}
