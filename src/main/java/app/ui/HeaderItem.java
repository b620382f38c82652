package app.ui;

// A header entry of a list, with the text and color it shows.
public final class HeaderItem {
    public final int viewType;
    public final Object item;
    public String text;
    public int textColor;

    public HeaderItem() {
        this(0, null);
    }

    public HeaderItem(int viewType, Object item) {
        this.viewType = viewType;
        this.item = item;
    }

    public final void setText(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }
}
