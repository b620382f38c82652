package app.ui;

// The sharing capabilities the story editor checks: music overlays, the content itself, Facebook sharing and saving.
public enum ShareCapability implements ShareKind {
    MUSIC_OVERLAY,
    CONTENT,
    FACEBOOK_CONTENT,
    FACEBOOK_WITH_MUSIC,
    SAVE_STORY
}
