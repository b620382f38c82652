package app.ui;

// Follows an album from its edit screen to upload: getProcessingStatus() is its processing status.
public final class ProcessingTracker {
    private final ProcessingStatus status = new ProcessingStatus();

    public ProcessingStatus getProcessingStatus() {
        return this.status;
    }
}
