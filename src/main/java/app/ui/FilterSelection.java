package app.ui;

// A filter picked in the story editor's filter strip.
public final class FilterSelection {
    public final int filterId;

    public FilterSelection(int filterId) {
        this.filterId = filterId;
    }
}
