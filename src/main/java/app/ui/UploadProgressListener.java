package app.ui;

// Follows a visual message's pending media for its row: each step of the upload is handed on to the row.
public final class UploadProgressListener implements StoryListener {
    private final MessageRowListener row;

    public UploadProgressListener(MessageRowListener row) {
        this.row = row;
    }

    @Override
    public void onMediaReady(MediaItem item) {
        this.row.onMediaReady();
    }

    public void onUploadStarted(MediaItem item) {
        this.row.onUploadStarted();
    }

    public void onUploadFinished(MediaItem item) {
        this.row.onUploadFinished();
    }
}
