package app.ui;

/** A row of the promotion screen: a title and its value. */
public final class InfoRow {
    public final String title;
    public final String value;

    public InfoRow(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
