package app.ui;

// One sort tab of a location or hashtag feed: its order, label and spoken description.
public final class SortOption {
    public final SortMode mode;
    public final String label;
    public final String description;

    public SortOption(SortMode mode, String label, String description) {
        this.mode = mode;
        this.label = label;
        this.description = description;
    }
}
