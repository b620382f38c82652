package app.ui;

/** MessageType. */
public enum MessageType {
}
