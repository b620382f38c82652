package app.ui;

import java.util.List;

// A unit of the home feed under its key: its kind and what it holds (a post, a suggestion unit, a banner, ...).
public final class HomeFeedUnit {
    public final String key;
    public FeedItemType type;
    public Object payload;
    public FeedItem adItem;
    public HighlightsItem highlights;
    public BusinessNetegoItem businessNetego;

    public HomeFeedUnit(String key, Media media) {
        this(key, FeedItemType.MEDIA, media);
    }

    public HomeFeedUnit(String key, FeedItemType type, Object payload) {
        this.key = key;
        this.type = type;
        this.payload = payload;
        if (payload instanceof HighlightsItem) {
            this.highlights = (HighlightsItem) payload;
        } else if (payload instanceof BusinessNetegoItem) {
            this.businessNetego = (BusinessNetegoItem) payload;
        } else if (type == FeedItemType.AD4AD && payload instanceof FeedItem) {
            this.adItem = (FeedItem) payload;
        } else if (payload instanceof MediaItemSource && ((MediaItemSource) payload).mediaType == null) {
            // A suggestion unit's type is the kind of feed item it came as (its hide menu logs it).
            ((MediaItemSource) payload).mediaType = type;
        }
    }

    public final Media getMedia() {
        return FeedItemUtil.getMedia(this.payload);
    }

    public final ExploreStory getExploreStory() {
        return (ExploreStory) this.payload;
    }

    public final MediaItemSource getSuggestions() {
        return (MediaItemSource) this.payload;
    }

    public final Media getThumbnail() {
        Media media = getMedia();
        if (media != null && media.isCarousel()) {
            List<Media> children = media.carouselMedia;
            if (!children.isEmpty()) {
                return children.get(0);
            }
        }
        return media;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof HomeFeedUnit && this.key != null && this.key.equals(((HomeFeedUnit) other).key);
    }

    @Override
    public final int hashCode() {
        return this.key == null ? 0 : this.key.hashCode();
    }
}
