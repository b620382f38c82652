package app.ui;

// Whether a profile's bio shows as written, is being translated, or shows its translation.
public enum ProfileDisplayMode {
    Original,
    Loading,
    Translated
}
