package app.ui;

// Whether a search list's status row shows its spinner.
public final class EmptyStateItem {
    public boolean visible;
}
