package app.ui;

// A name the backend gives one order of a hashtag's posts, shown in place of the built-in one.
public final class CustomSortLabel {
    public final String text;

    public CustomSortLabel(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
