package app.ui;

// The explore screen's viewport events: its cluster header slides back into view.
public final class EventListenerImpl implements EventListener {
    private final ExploreTopicalFragment fragment;

    public EventListenerImpl(ExploreTopicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof ViewportEvent && this.fragment.sessionHelper != null) {
            ListHeaderSlider.cancelSnap(this.fragment.sessionHelper, true);
        }
    }
}
