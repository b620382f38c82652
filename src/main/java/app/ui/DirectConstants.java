/*
 * Names each place a reel can be opened from and answers, for each place, what the viewer shows
 * there; every name is the constant's own name in lower case.
 */
package app.ui;

import java.util.Locale;

/** Where a reel or story tray was opened from, with what that surface shows. */
public enum DirectConstants implements FeedSettings {
    ACTIVITY_FEED,
    ARCHIVE,
    BUSINESS_TUTORIALS,
    CALENDAR,
    DIRECT,
    DIRECT_STORY_RESHARE,
    EXPLORE,
    FEED_ITEM_HEADER,
    HIGHLIGHT_STICKER,
    IN_FEED_HIGHLIGHTS_TRAY,
    IN_FEED_STORIES_TRAY,
    MAIN_FEED_TRAY,
    PROFILE,
    PROFILE_HIGHLIGHTS_TRAY,
    PROFILE_SUGGESTED_HIGHLIGHT,
    PUSH_NOTIFICATION,
    UNKNOWN;

    public String getName() {
        // Locale.US keeps the result the same whatever the device language, so MAIN_FEED_TRAY
        // always gives "main_feed_tray".
        return name().toLowerCase(Locale.US);
    }

    /**
     * The lower-case name gets a prefix, so IN_FEED_STORIES_TRAY gives
     * "reel_in_feed_stories_tray".
     */
    public String getModuleName() {
        return "reel_" + getName();
    }

    public String getSource() {
        return getName();
    }

    public boolean showsVerifiedBadge() {
        // Only the two direct surfaces hide the verified badge.
        return this != DIRECT && this != DIRECT_STORY_RESHARE;
    }

    public boolean showBadges() {
        return this == MAIN_FEED_TRAY || this == IN_FEED_STORIES_TRAY || this == EXPLORE;
    }

    public boolean isOwnStoryEntry() {
        return this == ARCHIVE || this == CALENDAR;
    }

    public boolean isSponsoredAllowed() {
        return this == MAIN_FEED_TRAY || this == IN_FEED_STORIES_TRAY;
    }

    public Object avatarStyle() {
        return this == IN_FEED_STORIES_TRAY || this == IN_FEED_HIGHLIGHTS_TRAY ? "large" : "default";
    }
}
