package app.ui;

// The topical explore screen's handler of its pager page changes.
public final class PageChangeHandler {
    public final ExploreTopicalFragment fragment;

    public PageChangeHandler(ExploreTopicalFragment fragment) {
        this.fragment = fragment;
    }
}
