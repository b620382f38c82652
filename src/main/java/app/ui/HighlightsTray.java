package app.ui;

// A highlights tray of the feed, with the texts above and below it.
public final class HighlightsTray extends Tray {
    public String header;
    public String title;
    public String subtitle;
    public String footer;
}
