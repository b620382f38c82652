package app.ui;

/** The kind of a direct message. */
public enum MessageType {
    TEXT,
    LIKE,
    LIKED,
    NOT_LIKED,
    ACTION_LOG,
    ANIMATED_MEDIA,
    FELIX_SHARE,
    LINK,
    HASHTAG,
    LOCATION,
    MEDIA,
    EXPIRING_MEDIA,
    MEDIA_SHARE,
    PROFILE,
    PLACEHOLDER,
    REEL_SHARE,
    STORY_SHARE,
    LIVE_VIDEO_SHARE,
    LIVE_VIEWER_INVITE,
    SHOPPING_PRODUCT,
    VIDEO_CALL_EVENT;

    // The key the server and the settings name the kind by.
    public String getKey() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
