package app.ui;

// Posted when a feed post's comment thread opens, so the feed's composer steps aside.
public final class ThreadOpenedEvent implements Event {
    public static ThreadOpenedEvent create() {
        return new ThreadOpenedEvent();
    }
}
