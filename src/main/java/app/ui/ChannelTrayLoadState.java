package app.ui;

/** Where the loading of a channel tray stands. */
public enum ChannelTrayLoadState {
    LOADING,
    LOADED,
    FAILED
}
