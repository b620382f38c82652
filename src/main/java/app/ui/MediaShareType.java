package app.ui;

// How a story item was shared; logged with the share.
public enum MediaShareType {
    UNKNOWN
}
