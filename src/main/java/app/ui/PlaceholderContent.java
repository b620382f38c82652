package app.ui;

/** A message this app can't show in full: the title and text the server gives in its place, with links when they are to be formatted. */
public final class PlaceholderContent {
    public String title;
    public String body;
    public boolean formatLinks;
}
