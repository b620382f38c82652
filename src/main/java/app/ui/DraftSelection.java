package app.ui;

// One draft cell's state in the drafts grid: whether the grid is selecting, and whether this draft is picked.
public final class DraftSelection {
    public final boolean selectionMode;
    public final boolean checked;

    public DraftSelection(boolean selectionMode, boolean checked) {
        this.selectionMode = selectionMode;
        this.checked = checked;
    }
}
