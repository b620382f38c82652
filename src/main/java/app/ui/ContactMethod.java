package app.ui;

// How a business user prefers to be contacted.
public enum ContactMethod {
    CALL, TEXT
}
