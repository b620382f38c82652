package app.ui;

// Who shares a story item to the linked Facebook account, or takes it off there, when a dialog's button asks.
public interface FacebookShareCallback {
    void onShareToFacebook(ReelItem item);

    void onRemoveFromFacebook(ReelItem item);
}
