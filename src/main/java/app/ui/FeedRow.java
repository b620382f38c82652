package app.ui;

// A separator, separator header or group header row of the home feed: its kind, text, the names it is about and its link.
public final class FeedRow {
    public String id;
    public RowType type;
    public String text;
    public String primaryName;
    public String secondaryName;
    public LinkInfo linkInfo;

    public String getId() {
        return this.id;
    }
}
