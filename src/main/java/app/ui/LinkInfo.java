package app.ui;

// A link a feed row points to.
public final class LinkInfo {
    public String url;
    public String text;
}
