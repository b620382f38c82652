package app.ui;

// A bulk comment delete held back for the undo time: when it runs, the request is sent.
public final class PendingBulkDelete implements Runnable {
    public final ApiRequest request;

    public PendingBulkDelete(ApiRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        RequestExecutor.execute(this.request);
    }
}
