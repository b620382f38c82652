package app.ui;

// Who someone is in a live broadcast.
public enum BroadcastRole {
    BROADCASTER,
    COBROADCASTER,
    VIEWER
}
