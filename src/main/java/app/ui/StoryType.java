package app.ui;

// The kind of an activity feed story, or of a story being shared.
public enum StoryType {
    USER_SINGLE_MEDIA, USER_FOLLOW, USER_REEL, INSIGHTS_ENTRY, STORY
}
