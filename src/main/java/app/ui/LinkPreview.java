package app.ui;

/** The card a link in a direct message shows: the page's address, title, summary and picture. */
public final class LinkPreview {
    public String url;
    public String title;
    public String summary = "";
    public String imageUrl;
}
