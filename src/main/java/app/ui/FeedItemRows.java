package app.ui;

// Which optional rows a feed post shows for its carousel page on view: the call-to-action row under the media and a second caption.
public final class FeedItemRows {
    private FeedItemRows() {
    }

    private static FeedItem pageOf(FeedItem item, int index) {
        return item.hasChildItems() ? item.getChildItem(index) : item;
    }

    public static boolean hasExtraRow(FeedItem item, int index) {
        FeedItem page = pageOf(item, index);
        return page.hasAction() || page.getCtaText() != null;
    }

    public static boolean hasSecondaryCaption(FeedItem item, int index) {
        return pageOf(item, index).secondaryCaption != null;
    }
}
