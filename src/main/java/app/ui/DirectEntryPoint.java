package app.ui;

/** Where a direct send started, as the request names it. */
public enum DirectEntryPoint {
    DIRECT_REPLY_TO_AUTHOR("reply_to_author");

    public final String key;

    DirectEntryPoint(String key) {
        this.key = key;
    }
}
