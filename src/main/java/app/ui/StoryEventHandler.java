package app.ui;

// Takes a removed story out of the activity feed's rows and redraws them.
public final class StoryEventHandler implements EventListener {
    private final ActivityFeedFragment fragment;

    public StoryEventHandler(ActivityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        Object item = ((NewsItemEvent) event).item;
        if (item != null) {
            this.fragment.adapter.items.remove(item);
        }
        this.fragment.adapter.notifyDataSetChanged();
    }
}
