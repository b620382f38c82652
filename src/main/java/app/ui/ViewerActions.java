package app.ui;

// Where a live viewer's overlay reports what it learns of the broadcast: its status.
public interface ViewerActions {
    void onNetworkState(BroadcastStatus status);
}
