package app.ui;

/** A two-line info row: a small super title above its title, the super title a link when clickable. */
public final class StackedTitleItem {
    public final CharSequence superTitle;
    public final CharSequence title;
    public final boolean clickable;

    public StackedTitleItem(CharSequence superTitle, CharSequence title, boolean clickable) {
        this.superTitle = superTitle;
        this.title = title;
        this.clickable = clickable;
    }
}
