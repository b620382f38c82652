package app.ui;

/** Whether a linked account or contact source is connected. */
public enum ConnectionState {
    NONE,
    CONNECTED
}
