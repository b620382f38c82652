package app.ui;

// The comment thread's sort toggle row: the order its comments are shown in (NOT_SET until they have loaded), and the failed load, if the last one failed.
public final class RankingState {
    public boolean active;
    public SortOrder sortOrder = SortOrder.NOT_SET;
    public CommentLoadType error;

    // Comments come top first unless another order was asked for.
    public final void loaded() {
        if (this.sortOrder == SortOrder.NOT_SET) {
            this.sortOrder = SortOrder.RANKED;
        }
    }

    public final SortOrder getSortOrder() {
        return this.sortOrder;
    }
}
