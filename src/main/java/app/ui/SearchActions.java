package app.ui;

/** What a music results list browses: genres, moods, or one mood's tracks (by its id). */
public final class SearchActions {
    public final String browseType;
    public final String groupId;

    public SearchActions(String browseType, String groupId) {
        this.browseType = browseType;
        this.groupId = groupId;
    }
}
