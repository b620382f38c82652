package app.ui;

// Where an album's items stand on their way to upload: PROCESSING once every item has been rendered for it.
public enum ProcessingState {
    PROCESSING
}
