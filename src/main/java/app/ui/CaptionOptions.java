package app.ui;

// How a feed post's caption is laid out: expanded or cut, with a second caption below, and translated.
public final class CaptionOptions {
    public final boolean expanded;
    public final boolean hasSecondaryCaption;
    public final boolean translated;

    private CaptionOptions(boolean expanded, boolean hasSecondaryCaption, boolean translated) {
        this.expanded = expanded;
        this.hasSecondaryCaption = hasSecondaryCaption;
        this.translated = translated;
    }

    public static CaptionOptions create(boolean expanded, boolean hasSecondaryCaption, boolean translated) {
        return new CaptionOptions(expanded, hasSecondaryCaption, translated);
    }
}
