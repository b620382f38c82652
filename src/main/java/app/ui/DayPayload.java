package app.ui;

// What a calendar day holds: the reel of that day's stories and the picture its cell shows.
public final class DayPayload {
    public final ReelModel highlight;
    public final String url;

    public DayPayload(ReelModel highlight, String url) {
        this.highlight = highlight;
        this.url = url;
    }
}
