package app.ui;

// Tells the activity feed that one of its stories changed.
public final class FeedUpdateEvent implements Event {
    public final Object item;

    public FeedUpdateEvent(Object item) {
        this.item = item;
    }
}
