package app.ui;

// Where an inbox status item came from.
public enum StatusSourceType {
    DEFAULT, SELF_UPDATE
}
