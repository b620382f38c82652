package app.ui;

// The topical explore screen's handler of its tab changes.
public final class TabChangeHandler {
    public final ExploreTopicalFragment fragment;

    public TabChangeHandler(ExploreTopicalFragment fragment) {
        this.fragment = fragment;
    }
}
