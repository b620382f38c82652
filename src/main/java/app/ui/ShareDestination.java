package app.ui;

// Where a story post goes: the person's story, a direct message, a direct thread's story, or the story and direct threads together.
public enum ShareDestination {
    REEL_SHARE,
    DIRECT_SHARE,
    DIRECT_STORY_SHARE,
    REEL_SHARE_AND_DIRECT_STORY_SHARE
}
