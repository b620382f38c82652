package app.ui;

// A suggestion unit's place and flags in the home feed, kept across refreshes.
public final class SuggestionState {
    public int position = -1;
    public boolean inFeed;
    public boolean showHeader;
    public boolean dirty;
    public boolean viewed;
}
