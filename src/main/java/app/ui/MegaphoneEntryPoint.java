package app.ui;

/** MegaphoneEntryPoint. */
public enum MegaphoneEntryPoint {
}
