package app.ui;

// The processing state of an album being edited, as its edit screen last set it (null before its items are rendered).
public final class ProcessingStatus {
    public ProcessingState state;

    public void setState(ProcessingState state) {
        this.state = state;
    }
}
