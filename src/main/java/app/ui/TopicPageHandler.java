package app.ui;

// The topical explore screen's handler of its topic pages.
public final class TopicPageHandler {
    public final ExploreTopicalFragment fragment;

    public TopicPageHandler(ExploreTopicalFragment fragment) {
        this.fragment = fragment;
    }
}
