package app.ui;

// A titled header row of a list section.
public final class SectionHeader {
    public final CharSequence title;

    public SectionHeader(CharSequence title) {
        this.title = title;
    }
}
