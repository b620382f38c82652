package app.ui;

// The direct inbox's unread thread count at one moment.
public final class UnreadCountUpdate {
    public final int count;

    public UnreadCountUpdate(int count) {
        this.count = count;
    }
}
