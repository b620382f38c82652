package app.ui;

/** Whether a consent flow is shown to a new or an existing user. */
public enum MegaphoneUserType {
    NEW_USER,
    EXISTING_USER
}
