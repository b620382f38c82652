package app.ui;

// Mode of a pending message request sheet.
public enum RequestMode {
    DEFAULT,
    THREAD
}
