package app.ui;

/** The promotion screen's preview row: the post's image and what the promotion reached and spent. */
public final class StatsRow {
    public final String previewUrl;
    public final String mediaId;
    public final String reach;
    public final String spend;

    public StatsRow(String previewUrl, String mediaId, String reach, String spend) {
        this.previewUrl = previewUrl;
        this.mediaId = mediaId;
        this.reach = reach;
        this.spend = spend;
    }
}
