package app.ui;

import java.util.List;

// One row of explore's spotlight grid: a featured 2x2 unit beside a column of two posts, on the side its
// alignment says (0: featured on the left).
public class SpotlightRow {
    public final List<GridItem> items;
    public final int alignment;
    // The grid position of the row's first cell.
    public final int startPosition;

    public SpotlightRow(GridItem featured, List<GridItem> column, int startPosition) {
        this.items = new java.util.ArrayList<>(column);
        this.alignment = featured.alignment;
        this.items.add(this.alignment == 0 ? 0 : this.items.size(), featured);
        this.startPosition = startPosition;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public GridItem getItem(int index) {
        return this.items.get(index);
    }

    public int getFeaturedIndex() {
        return this.alignment == 0 ? 0 : this.items.size() - 1;
    }

    public GridItem getFeaturedItem() {
        return this.items.get(getFeaturedIndex());
    }

    // The featured unit as its binder reads it.
    public GridItem getData() {
        return getFeaturedItem();
    }

    public Object getItem() {
        return getFeaturedItem().payload;
    }

    // Cells after the featured one in a row count as one position each.
    public int getPositionOffset(int index) {
        return index;
    }

    // The featured unit spans columns 0-1 (or 1-2); the column's posts take the remaining column.
    public int getColumn(int index) {
        if (index == getFeaturedIndex()) {
            return this.alignment == 0 ? 0 : 1;
        }
        return this.alignment == 0 ? 2 : 0;
    }
}
