package app.ui;

// Camera mode a direct reply opens in.
public enum ReplyMode {
    NORMAL,
    BOOMERANG,
    PORTRAIT,
    SUPERZOOM,
    SUPERZOOMV3,
    LIVE
}
