package app.ui;

// What a photo filter does: colour the photo, or enhance it.
public enum FilterType {
    COLOR_FILTER,
    ENHANCE_FILTER
}
