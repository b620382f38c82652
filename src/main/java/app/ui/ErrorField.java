package app.ui;

// The field of a log-in or sign-up step that an error belongs to.
public enum ErrorField {
    EMAIL, PHONE_NUMBER, USERNAME, PASSWORD, UNKNOWN
}
