package app.ui;

/** The kind of a megaphone banner. */
public enum MegaphoneType {
    GENERIC,
    SELF_UPDATE,
    FB_UPSELL
}
