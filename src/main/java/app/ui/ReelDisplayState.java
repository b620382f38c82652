package app.ui;

// How a row of the story archive grid shows: where it starts in the whole list, whether it is the first row, and whether the grid is selecting.
public final class ReelDisplayState {
    public final int startIndex;
    public final boolean firstRow;
    public final ReelSelectionState selectionState;

    public ReelDisplayState(int startIndex, boolean firstRow, ReelSelectionState selectionState) {
        this.startIndex = startIndex;
        this.firstRow = firstRow;
        this.selectionState = selectionState;
    }

    public boolean isSelecting() {
        return this.selectionState.selecting;
    }
}
