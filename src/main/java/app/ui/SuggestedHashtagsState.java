package app.ui;

// The state of the suggested hashtags unit: the last menu action taken on it, and the list its suggestions fill.
public final class SuggestedHashtagsState {
    public HashtagMenuAction action;
    public HashtagSearchAdapter adapter;
}
