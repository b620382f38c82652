package app.ui;

// Puts the share link a ShareMediaTask asked for into its result slot, on the task's own thread.
public final class ShareLinkCallback extends RequestCallback<ShareLinkResponse> {
    private final ShareMediaTask task;
    private final String[] result;

    public ShareLinkCallback(ShareMediaTask task, String[] result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void onSuccessInBackground(ShareLinkResponse response) {
        this.result[0] = response != null ? response.permalink : null;
    }
}
