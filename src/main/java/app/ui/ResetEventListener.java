package app.ui;

// Brings the home feed back to its top when screens are asked to reset.
public final class ResetEventListener implements EventListener {
    public final MainFeedFragment fragment;

    public ResetEventListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        fragment.scrollToTop();
    }
}
