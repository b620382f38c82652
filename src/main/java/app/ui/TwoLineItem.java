package app.ui;

/** A row of two lines of text: a title over a subtitle. */
public final class TwoLineItem {
    public final String title;
    public final String subtitle;

    public TwoLineItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
