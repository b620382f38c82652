/*
 * The private constructor sets exactly one payload field, matching itemType, and leaves the other
 * two null. from adapts a HomeFeedUnit into this form, and asFeedItem reduces any of the supported
 * kinds back to a FeedItem.
 */
package app.ui;

// One entry of the main feed's list: a post, an explore story or a tagged post, and which of them it is.
public final class FeedListItem {
    public final FeedItemType itemType;
    public final FeedItem media;
    public final ExploreStory exploreStory;
    public final TaggedEdgePost taggedPost;

    public FeedListItem(FeedItem media) {
        this(FeedItemType.MEDIA, media, null, null);
    }

    public FeedListItem(ExploreStory exploreStory) {
        this(FeedItemType.EXPLORE_STORY, null, exploreStory, null);
    }

    public FeedListItem(TaggedEdgePost taggedPost) {
        this(FeedItemType.TAGGED_EDGE_POST, null, null, taggedPost);
    }

    private FeedListItem(FeedItemType itemType, FeedItem media, ExploreStory exploreStory, TaggedEdgePost taggedPost) {
        this.itemType = itemType;
        this.media = media;
        this.exploreStory = exploreStory;
        this.taggedPost = taggedPost;
    }

    public FeedItem getMedia() {
        return this.media;
    }

    public ExploreStory getExploreStory() {
        return this.exploreStory;
    }

    /** The binder group's view of the main feed's list unit (HomeFeedUnit): its post, explore story or tagged post. */
    public static FeedListItem from(Object item) {
        if (!(item instanceof HomeFeedUnit)) {
            // Any other object is cast as it is: null passes through as null, and an unrelated
            // type throws ClassCastException.
            return (FeedListItem) item;
        }
        HomeFeedUnit unit = (HomeFeedUnit) item;
        if (unit.payload instanceof ExploreStory) {
            return new FeedListItem((ExploreStory) unit.payload);
        }
        if (unit.payload instanceof TaggedEdgePost) {
            return new FeedListItem((TaggedEdgePost) unit.payload);
        }
        // The payload checks run in order; a unit whose payload is none of the three types falls
        // back to a FeedItem built from the unit's media.
        return new FeedListItem(unit.payload instanceof FeedItem ? (FeedItem) unit.payload : FeedItem.forMedia(unit.getMedia()));
    }

    public static FeedItem asFeedItem(Object item) {
        if (item instanceof FeedItem) {
            return (FeedItem) item;
        }
        if (item instanceof ExploreStory) {
            return ((ExploreStory) item).getFeedItem();
        }
        if (item instanceof TaggedEdgePost) {
            return ((TaggedEdgePost) item).getFeedItem();
        }
        if (item instanceof FeedListItem) {
            FeedListItem listItem = (FeedListItem) item;
            // Tries media first, then explore story, then tagged post; the recursion goes only one
            // level because those two types return directly, and with all three null,
            // asFeedItem(null) returns null.
            return listItem.media != null ? listItem.media : asFeedItem(listItem.exploreStory != null ? listItem.exploreStory : listItem.taggedPost);
        }
        return null;
    }
}
