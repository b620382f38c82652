package app.ui;

// One cell of a cluster feed's grid: its item and its position in the grid.
public final class ClusterCell {
    public final FeedItem item;
    public final int position;

    public ClusterCell(FeedItem item, int position) {
        this.item = item;
        this.position = position;
    }
}
