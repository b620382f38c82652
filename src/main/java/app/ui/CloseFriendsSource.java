package app.ui;

/** Where the close friends list was opened from. */
public enum CloseFriendsSource {
    STORY_SHARE_SHORTCUT("story_share_shortcut"),
    PROFILE_ACTIONS("profile_actions"),
    FEED_SHARE_SHEET("feed_share_sheet"),
    SELF_REEL("self_reel"),
    REEL("reel");

    public final String value;

    CloseFriendsSource(String value) {
        this.value = value;
    }
}
