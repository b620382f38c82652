package app.ui;

/** MegaphoneType. */
public enum MegaphoneType {
}
