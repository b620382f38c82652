package app.ui;

// Whether a feed item's caption and comments show in their own language, are being translated, or are translated.
public enum TranslationState {
    Original,
    Loading,
    Translated;

    public String getKey() {
        return name();
    }
}
