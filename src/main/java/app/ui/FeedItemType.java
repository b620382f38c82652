package app.ui;

// The kinds of unit a main feed holds.
public enum FeedItemType {
    MEDIA, SELF_UPDATE, ACTIVATOR, SUGGESTED_HASHTAGS, SUGGESTED_INTEREST_ACCOUNTS, END_OF_FEED_UNIT, EXPLORE_STORY, GROUP_HEADER, SEPARATOR;

    public static boolean isHeader(FeedItemType type) {
        return type == GROUP_HEADER || type == SEPARATOR;
    }
}
