package app.ui;

// Where a story share stands.
public enum ReelSharingState {
    SHARING
}
