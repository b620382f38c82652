package app.ui;

/** Which reel a shared story item stands in: the author's story of the day, or a highlight kept on their profile. */
public enum ReelShareType {
    USER_REEL,
    HIGHLIGHT;

    // The server names a highlight's reel "highlight_reel"; any other is the author's story.
    public static ReelShareType fromServerValue(String value) {
        return "highlight_reel".equals(value) ? HIGHLIGHT : USER_REEL;
    }
}
