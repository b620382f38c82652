/*
 * The interface defaults describe a surface with no limits: it is enabled, badges and links are
 * on, ads are off, there is no own-story entry, the avatar style is 0, and the listener and
 * controller hooks do nothing. The Source enum supplies the fixed surfaces. Each one takes its ads
 * setting from its constructor flag, names itself by its lower-cased constant, and disables links
 * only for DIRECT_STORY_RESHARE. The interface constants alias those enum values, so callers can
 * write FeedSettings.EXPLORE, and other implementations can override any default.
 */
package app.ui;

import android.widget.AbsListView;

// The surface a reel is viewed from, and what the viewer may show there.
public interface FeedSettings {
    FeedSettings COMMENTS = Source.COMMENTS;
    FeedSettings DIRECT_STORY_RESHARE = Source.DIRECT_STORY_RESHARE;
    FeedSettings EXPLORE = Source.EXPLORE;
    FeedSettings HASHTAG_FEED = Source.HASHTAG_FEED;
    FeedSettings HIGHLIGHT_STICKER = Source.HIGHLIGHT_STICKER;
    FeedSettings IN_FEED_STORIES_TRAY = Source.IN_FEED_STORIES_TRAY;
    FeedSettings IN_FEED_HIGHLIGHTS_TRAY = Source.IN_FEED_HIGHLIGHTS_TRAY;
    FeedSettings FEED_ITEM_HEADER = Source.FEED_ITEM_HEADER;
    FeedSettings LOCATION_FEED = Source.LOCATION_FEED;
    FeedSettings PUSH_NOTIFICATION = Source.PUSH_NOTIFICATION;
    FeedSettings SEARCH_ITEM_HEADER = Source.SEARCH_ITEM_HEADER;
    FeedSettings TOP_LIVE = Source.TOP_LIVE;

    default boolean isEnabled() {
        return true;
    }

    default boolean allowsAds() {
        return false;
    }

    default boolean isBadgeEnabled() {
        return true;
    }

    default boolean isLinkEnabled() {
        return true;
    }

    default boolean isOwnStoryEntry() {
        return false;
    }

    default int getAvatarStyle() {
        return 0;
    }

    default void removeViewerController(ReelViewerController controller) {
    }

    /**
     * The fallback is toString, which for an enum is the constant's name; Source overrides it with
     * a lower-case form.
     */
    default String getName() {
        return toString();
    }

    default void addScrollListenerSafe(AbsListView.OnScrollListener listener) {
    }

    default void removeScrollListener(AbsListView.OnScrollListener listener) {
    }

    // The fixed entry points.
    enum Source implements FeedSettings {
        /**
         * The flag drives allowsAds: EXPLORE, HASHTAG_FEED, IN_FEED_STORIES_TRAY, LOCATION_FEED
         * and TOP_LIVE allow ads, and the other surfaces do not.
         */
        COMMENTS(false), DIRECT_STORY_RESHARE(false), EXPLORE(true), HASHTAG_FEED(true), HIGHLIGHT_STICKER(false),
        IN_FEED_STORIES_TRAY(true), IN_FEED_HIGHLIGHTS_TRAY(false), FEED_ITEM_HEADER(false), LOCATION_FEED(true), PUSH_NOTIFICATION(false), SEARCH_ITEM_HEADER(false), TOP_LIVE(true);

        private final boolean ads;

        Source(boolean ads) {
            this.ads = ads;
        }

        @Override
        public boolean allowsAds() {
            return this.ads;
        }

        @Override
        public String getName() {
            // Locale.US keeps the result the same on every device locale, so IN_FEED_STORIES_TRAY
            // becomes in_feed_stories_tray.
            return name().toLowerCase(java.util.Locale.US);
        }

        @Override
        public boolean isLinkEnabled() {
            return this != DIRECT_STORY_RESHARE;
        }
    }
}
