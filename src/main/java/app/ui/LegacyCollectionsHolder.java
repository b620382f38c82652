package app.ui;

// The cells of one row of the saved collections grid.
public final class LegacyCollectionsHolder {
    public final CollectionCellHolder[] cells;

    public LegacyCollectionsHolder(int cellCount) {
        this.cells = new CollectionCellHolder[cellCount];
    }
}
