package app.ui;

/** Which threads an inbox list shows, with the name its analytics events give it. */
public enum ThreadCategory {
    ALL("all"),
    UNREAD("unread"),
    STARRED("flagged");

    public final String analyticsName;

    ThreadCategory(String analyticsName) {
        this.analyticsName = analyticsName;
    }

    public boolean matches(DirectItem item) {
        switch (this) {
            case UNREAD:
                return item.isUnread();
            case STARRED:
                return item.getStarState() == 1;
            default:
                return true;
        }
    }
}
