package app.ui;

// A comment row that is shown highlighted until the given time.
public final class CommentHighlight {
    public final long untilMillis;

    public CommentHighlight(long untilMillis) {
        this.untilMillis = untilMillis;
    }

    public final boolean isActive() {
        return System.currentTimeMillis() < this.untilMillis;
    }
}
