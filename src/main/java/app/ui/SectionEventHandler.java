package app.ui;

// Reloads the activity feed's sections when asked to.
public final class SectionEventHandler implements EventListener {
    private final ActivityFeedFragment fragment;

    public SectionEventHandler(ActivityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        this.fragment.refreshFeed(false);
    }
}
