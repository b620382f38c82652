package app.ui;

// Told when a sort tab is tapped.
public interface TabSelectionListener {
    void onTabSelected(SortMode mode);
}
