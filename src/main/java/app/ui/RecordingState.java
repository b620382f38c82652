package app.ui;

// Where a camera's recording stands: getting ready, recording, or stopped.
public enum RecordingState {
    PREPARING,
    RECORDING,
    STOPPED
}
