package app.ui;

// Where a screen is in showing its content: loading its data, or showing it.
public enum LoadingState {
    LoadingData,
    Loaded
}
