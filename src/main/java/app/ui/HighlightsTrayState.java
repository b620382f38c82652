package app.ui;

// What the profile header rows show besides the user: the suggestions sheet, bio mode, media tab and which rows appear.
public final class HighlightsTrayState {
    public SheetState state = SheetState.Closed;
    public ProfileDisplayMode mode = ProfileDisplayMode.Original;
    public FeedParams feedParams = FeedParams.FULL_AUDIENCE_MEDIA_GRID;
    public boolean ready;
    public boolean canShowFeed;
    public boolean showFavoritesTab;
    public boolean experimentEnabled;
    public boolean collapsed;
}
