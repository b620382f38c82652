package app.ui;

// A bulk comment delete that waits to be sent: while it is held, the thread offers undo instead of another delete.
public final class CommentStateView {
    public final Runnable pendingDelete;

    public CommentStateView(Runnable pendingDelete) {
        this.pendingDelete = pendingDelete;
    }
}
