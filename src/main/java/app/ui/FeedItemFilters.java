package app.ui;

// Which units a home feed list keeps when it is shown: DEFAULT drops posts that are no longer available or whose author is hidden.
public abstract class FeedItemFilters {
    public static final FeedItemFilters DEFAULT = new FeedItemFilters() {
        @Override
        public boolean accepts(Object item) {
            Media media = item instanceof HomeFeedUnit ? ((HomeFeedUnit) item).getMedia() : null;
            return media == null || (media.available && !media.authorHidden);
        }
    };

    public abstract boolean accepts(Object item);
}
