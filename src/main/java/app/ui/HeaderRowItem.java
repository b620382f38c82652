package app.ui;

// A section header row: its text or text resource, dimmed or not.
public final class HeaderRowItem {
    public final String text;
    public final int textRes;
    public boolean dimmed;
    public boolean singleLine = true;

    public HeaderRowItem(int textRes) {
        this.text = null;
        this.textRes = textRes;
    }

    public HeaderRowItem(String text) {
        this.text = text;
        this.textRes = 0;
    }
}
