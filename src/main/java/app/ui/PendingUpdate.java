package app.ui;

/** The downloaded build that waits to be installed, while the app runs. */
public final class PendingUpdate {
    public static DownloadRequest request;

    private PendingUpdate() {
    }

    public static void set(DownloadRequest downloadRequest) {
        request = downloadRequest;
    }
}
