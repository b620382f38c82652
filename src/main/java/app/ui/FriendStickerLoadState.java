package app.ui;

// Where a tray section's list load stands.
public enum FriendStickerLoadState {
    NOT_LOADED,
    LOADING,
    LOADED,
    FAILED
}
