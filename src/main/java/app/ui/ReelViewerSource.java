/*
 * Lists the places a story viewer or find-people flow can be opened from. The only behaviour tied
 * to the value is whether a verified badge is shown.
 */
package app.ui;

// Where a story viewer or a find-people flow was opened from.
public enum ReelViewerSource {
    MAIN_FEED_TRAY,
    IN_FEED_STORIES_TRAY,
    PROFILE,
    PROFILE_HIGHLIGHTS_TRAY,
    ACTIVITY_FEED,
    PUSH_NOTIFICATION,
    DIRECT,
    DIRECT_INBOX_TAB,
    DIRECT_STORY_RESHARE,
    REEL_VIEWER_SELF_STORY,
    BUSINESS_TUTORIALS,
    SUGGESTED_USERS_FEED_UNIT,
    MEGAPHONE,
    NUX_MAIN_SCREEN,
    FOLLOW_PEOPLE,
    OPTION_FOLLOW_PEOPLE,
    OPTION_FB_CONNECT_FLOW,
    OPTION_LINKED_ACCOUNTS,
    INVITE_FRIENDS;

    /**
     * True for every source except the two direct message ones, DIRECT and DIRECT_STORY_RESHARE.
     */
    public boolean showsVerifiedBadge() {
        return this != DIRECT && this != DIRECT_STORY_RESHARE;
    }
}
