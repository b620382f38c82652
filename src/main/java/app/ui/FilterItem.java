package app.ui;

// A filter in the filter list: whether the person switched it off.
public final class FilterItem {
    public int id;
    public Preview preview;
    public boolean unchecked;

    // The filter's name and icon in the list.
    public static final class Preview {
        public String name;
        public int iconRes;
    }
}
