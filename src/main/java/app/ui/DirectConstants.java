package app.ui;

public enum DirectConstants {
    ACTIVITY_FEED,
    ARCHIVE,
    CALENDAR,
    DIRECT,
    DIRECT_STORY_RESHARE,
    EXPLORE,
    FEED_ITEM_HEADER,
    HIGHLIGHT_STICKER,
    IN_FEED_HIGHLIGHTS_TRAY,
    IN_FEED_STORIES_TRAY,
    MAIN_FEED_TRAY,
    PROFILE_HIGHLIGHTS_TRAY,
    PROFILE_SUGGESTED_HIGHLIGHT,
    PUSH_NOTIFICATION,
    UNKNOWN;


    public String getName() {
        return null;
    }

    public boolean showBadges() {
        return false;
    }

    public Object avatarStyle() {
        return null;
    }
}
