package app.ui;

/** A promotion the inbox shows at its top, in place of its status row. */
public final class HeaderData {
    public final String title;
    public final String body;

    public HeaderData(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
