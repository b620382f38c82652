package app.ui;

/**
 * Loads a place's feed for one sort order page by page (PageInfoLoadCallback): its section, the header of the next
 * page, and the place screen it reports to. The place screen loads its pages through LocationDataSource.
 */
public final class LocationPageInfoLoader {
    public final SortMode sectionInfo;
    public final FeedHolderRef feedHolderRef;
    public ItemSectionModel sectionModel;
    public LocationHeader nextPage;

    public LocationPageInfoLoader(SortMode sectionInfo, LocationFeedFragment fragment) {
        this.sectionInfo = sectionInfo;
        this.feedHolderRef = new FeedHolderRef(new FeedHolder(new FeedRef(fragment)));
    }

    /** The holder of the place screen the loader reports to. */
    public static final class FeedHolderRef {
        public final FeedHolder holder;

        public FeedHolderRef(FeedHolder holder) {
            this.holder = holder;
        }
    }

    /** The place screen's reference. */
    public static final class FeedHolder {
        public final FeedRef feedRef;

        public FeedHolder(FeedRef feedRef) {
            this.feedRef = feedRef;
        }
    }
}
