package app.ui;

// One entry of a gradient banner: the hint shown for it and the feed item it opens.
public final class MenuItemModel {
    public final String hint;
    public final FeedItem item;

    public MenuItemModel(String hint, FeedItem item) {
        this.hint = hint;
        this.item = item;
    }
}
