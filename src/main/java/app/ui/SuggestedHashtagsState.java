package app.ui;

// The state of the suggested hashtags unit: the last menu action taken on it.
public final class SuggestedHashtagsState {
    public HashtagMenuAction action;
}
