package app.ui;

// Follows an album from its edit screen to upload: yI() is its processing status.
public final class ProcessingTracker {
    private final ProcessingStatus status = new ProcessingStatus();

    public ProcessingStatus yI() {
        return this.status;
    }
}
