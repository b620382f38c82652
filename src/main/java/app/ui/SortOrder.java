package app.ui;

// Order comments are loaded in.
public enum SortOrder {
    NOT_SET,
    NEWEST,
    POPULAR,
    // The comment thread's sort toggle: top comments first, or the newest first.
    RANKED,
    LATEST_TOP;

    // The order's name as the backend's sort_order parameter gives it.
    public String getLabel() {
        return name().toLowerCase();
    }
}
