package app.ui;

// Told when the number of unseen direct threads changes.
public interface InboxStateListener {
    void onCountChanged(UnseenCountUpdate unseenCountUpdate);
}
