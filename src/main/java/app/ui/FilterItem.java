package app.ui;

// A filter in the filter list: whether the person switched it off.
public final class FilterItem {
    public boolean unchecked;
}
