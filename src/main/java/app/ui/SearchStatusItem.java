package app.ui;

// The title and its colour that a search list's status row shows, such as "Searching…".
public final class SearchStatusItem {
    public String title;
    public int color;

    public void setTitle(String title, int color) {
        this.title = title;
        this.color = color;
    }

    public void setText(String title, int color) {
        setTitle(title, color);
    }

    public void set(String title, int color) {
        setTitle(title, color);
    }

    public void show(String title, int color) {
        setTitle(title, color);
    }
}
