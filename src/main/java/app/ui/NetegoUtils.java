package app.ui;

// Tells a home feed unit's role: an ad card, or a suggestion (netego) unit that is neither a post nor a feed marker.
public final class NetegoUtils {
    private NetegoUtils() {
    }

    public static boolean isAdCard(HomeFeedUnit item) {
        return item.type == FeedItemType.AD4AD || (item.type == FeedItemType.MEDIA && item.getMedia() != null && item.getMedia().sponsored);
    }

    public static boolean isNetego(HomeFeedUnit item) {
        switch (item.type) {
            case MEDIA:
            case TAGGED_EDGE_POST:
            case EXPLORE_STORY:
            case AD4AD:
            case SEPARATOR:
            case SEPARATOR_HEADER:
            case GROUP_HEADER:
            case END_OF_FEED_UNIT:
            case END_OF_FEED_DEMARCATOR:
            case SEE_MORE:
            case SELF_UPDATE:
            case ACTIVATOR:
                return false;
            default:
                return true;
        }
    }
}
