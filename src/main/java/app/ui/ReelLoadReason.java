package app.ui;

// Why a pending reel load is stopped.
public enum ReelLoadReason {
    LOAD_OTHER_REEL,
    PAUSE
}
