package app.ui;

// The host asks to share the broadcast.
public final class BroadcastShareEvent implements Event {
    public final CommentToggleHost broadcast;

    public BroadcastShareEvent(CommentToggleHost broadcast) {
        this.broadcast = broadcast;
    }
}
