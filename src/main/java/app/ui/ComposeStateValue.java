package app.ui;

/** What the story editor compose layer is editing. */
public enum ComposeStateValue {
    AVAILABLE,
    AVAILABLE_DISABLED,
    EDITING_HASHTAG,
    EDITING_MENTION,
    EDITING_MUSIC_OVERLAY,
    EDITING_POLLING,
    EDITING_PRODUCT,
    EDITING_QUESTION,
    HIDDEN
}
