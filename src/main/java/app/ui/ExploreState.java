package app.ui;

// Where the visit-explore unit stands in the feed.
public final class ExploreState {
    public final int position;

    public ExploreState(int position) {
        this.position = position;
    }
}
