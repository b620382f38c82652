package app.ui;

// Posted when a story of the activity feed is changed or removed.
public final class NewsItemEvent implements Event {
    public final Object item;

    public NewsItemEvent(Object item) {
        this.item = item;
    }
}
