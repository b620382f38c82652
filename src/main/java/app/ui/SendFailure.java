package app.ui;

// Why a direct message could not be sent.
public enum SendFailure {
    NO_CONNECTION
}
