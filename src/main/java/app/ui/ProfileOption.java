package app.ui;

// The options of a profile's overflow menu; ProfileOptionListener acts on the one picked.
public enum ProfileOption {
    FAVORITE,
    FAVORITE_STORY,
    BLOCK,
    BLOCK_STORY,
    ADD_TO_CLOSE_FRIENDS,
    REMOVE_FROM_CLOSE_FRIENDS,
    REPORT,
    DIRECT_MESSAGE,
    DIRECT_SHARE,
    DIRECT_ACCEPT,
    COPY_URL,
    SHARE_URL,
    MUTE,
    ACCOUNT_DETAILS
}
