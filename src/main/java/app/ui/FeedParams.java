package app.ui;

// Which of a profile's media a tab shows and how: its tab and whether as a grid or as full posts.
public enum FeedParams {
    FULL_AUDIENCE_MEDIA_GRID(ProfileTab.MAIN, ViewMode.GRID),
    FULL_AUDIENCE_MEDIA_LIST(ProfileTab.MAIN, ViewMode.FEED),
    PHOTOS_OF_YOU_MEDIA_GRID(ProfileTab.PHOTOS_OF_YOU, ViewMode.GRID),
    FAVORITES_MEDIA_GRID(ProfileTab.FAVORITES, ViewMode.GRID);

    public final ProfileTab tab;
    public final ViewMode viewMode;

    FeedParams(ProfileTab tab, ViewMode viewMode) {
        this.tab = tab;
        this.viewMode = viewMode;
    }
}
