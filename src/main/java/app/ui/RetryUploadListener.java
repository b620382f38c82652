package app.ui;

// "Try again" on a story upload that failed: the viewer sends the pending media again and the toolbar shows its upload state anew.
public final class RetryUploadListener implements StateBinder {
    public final ReelInteractionListener callback;
    public final ReelItem item;
    public final ReelToolbarHolder holder;
    public final UserSession session;
    public final ReelGroup group;
    public final DirectConstants directConstants;

    public RetryUploadListener(ReelInteractionListener callback, ReelItem item, ReelToolbarHolder holder, UserSession session, ReelGroup group, DirectConstants directConstants) {
        this.callback = callback;
        this.item = item;
        this.holder = holder;
        this.session = session;
        this.group = group;
        this.directConstants = directConstants;
    }

    @Override
    public void bindUploading() {
        this.callback.onItemAction(this.item);
        ReelRowBinder.bindUploadState(this.holder, this.item, this.callback, this.session, this.group, this.directConstants);
    }
}
