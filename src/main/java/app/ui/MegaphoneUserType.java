package app.ui;

/** MegaphoneUserType. */
public enum MegaphoneUserType {
}
